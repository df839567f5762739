/*
 * Re-invokes one of four AppDialogs functions with the stored callbacks, picked by kind: 0
 * confirm, 1 user agreement, 2 privacy, and any other value policy.
 */
package app.dialog

import androidx.compose.runtime.Composer
import app.runtime.RuntimeHelpers

class DialogBodyLambda(
    val owner: AppDialogs,
    val first: () -> Unit,
    val second: () -> Unit,
    val changed: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Each call passes the stored changed flags with bit 0 set through
            // RuntimeHelpers.updateChangedFlags; the incoming changed argument is not used.
            0 -> owner.showConfirmDialog(first, second, composer, RuntimeHelpers.updateChangedFlags(this.changed or 1))
            1 -> owner.showUserAgreementDialog(first, second, composer, RuntimeHelpers.updateChangedFlags(this.changed or 1))
            2 -> owner.showPrivacyDialog(first, second, composer, RuntimeHelpers.updateChangedFlags(this.changed or 1))
            else -> owner.showPolicyDialog(first, second, composer, RuntimeHelpers.updateChangedFlags(this.changed or 1))
        }
    }
}
