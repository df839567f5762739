/*
 * Runs a navigation destination's content on a given composer, and kind chooses between a dialog
 * destination and an animated composable destination. target and argument are cast to the types
 * that the kind needs, so a wrong pairing fails with a ClassCastException during composition.
 */
package app.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.navigation.ComposeNavigatorDestination
import app.navigation.DialogDestination
import kotlin.jvm.internal.Lambda

/**
 * The destination content that the NavHost and the DialogHost compose inside an entry's owners:
 * kind 9 is a dialog destination's content(entry), kind 10 a composable destination's
 * content(scope, entry).
 */
class ContentLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // 0xb masks the changed bits, and a value of 2 means the inputs are unchanged, so when the
        // composer is also skipping, the whole group is reused.
        if (changed and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (kind == 9) {
            (target as DialogDestination).content.invoke(argument as NavBackStackEntry, composer, 8)
        } else {
            // Every kind other than 9 lands here, so target must be a NavBackStackEntry whose
            // destination is a ComposeNavigatorDestination.
            val entry = target as NavBackStackEntry
            (entry.destination as ComposeNavigatorDestination).content
                .invoke(argument as AnimatedContentScope, entry, composer, 72)
        }
    }
}
