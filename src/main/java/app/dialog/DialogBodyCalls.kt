/*
 * Each extension adds explicit composer and changed parameters to an AppDialogs dialog. It builds
 * a composable lambda that makes the plain call and invokes that lambda as a (Composer, Int)
 * function, with runWith doing the cast and passing changed through as given. The lambda captures
 * the callbacks, so each call has to run inside the composition that owns the composer.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/*
 * The compiled calls of AppDialogs' dialogs with an explicit composer, as DialogBodyLambda (their
 * restart lambda) makes them: each wraps the source-level call in a composable lambda and runs it
 * on the given composer.
 */

@Suppress("UNCHECKED_CAST")
private fun runWith(composer: Composer, changed: Int, body: @Composable () -> Unit) =
    (body as (Composer, Int) -> Unit).invoke(composer, changed)

/**
 * The two-argument call inside the lambda cannot match this four-parameter extension, so it
 * reaches the dialog itself and does not recurse.
 */
fun AppDialogs.showConfirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
    runWith(composer, changed) { showConfirmDialog(onDismiss, onConfirm) }

fun AppDialogs.showUserAgreementDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
    runWith(composer, changed) { showUserAgreementDialog(onDismiss, onConfirm) }

fun AppDialogs.showPrivacyDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
    runWith(composer, changed) { showPrivacyDialog(onDismiss, onConfirm) }

fun AppDialogs.showPolicyDialog(onDismiss: () -> Unit, onConfirm: () -> Unit, composer: Composer, changed: Int) =
    runWith(composer, changed) { showPolicyDialog(onDismiss, onConfirm) }
