/*
 * Handles the go-to-settings answer: for kind 17 it dismisses the target permission tip dialog,
 * and any other kind does nothing.
 */
package app.action

import androidx.fragment.app.FragmentManager
import app.permission.PermissionTipDialog

/**
 * kind 17: the answer to the "go to settings" dialog; it closes the permission tip dialog if it is
 * still showing.
 */
class TipDialogAction(val fragmentManager: FragmentManager, val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> {
                val dialog = target as PermissionTipDialog
                // Skips a dialog the manager no longer holds; target must be a PermissionTipDialog
                // or the cast throws.
                if (fragmentManager.fragments.contains(dialog)) {
                    dialog.dismissDialog(false, false)
                }
            }
        }
    }
}
