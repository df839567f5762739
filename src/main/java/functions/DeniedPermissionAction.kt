/*
 * A no-argument callback that switches on kind; for kind 1 it closes the permission tip dialog and
 * reports the denied permissions, casting each stored field to its real type only when invoked.
 */
package functions

import androidx.fragment.app.FragmentManager
import app.permission.PermissionCallback
import app.permission.PermissionTipDialog

/**
 * kind 1: the answer to the "go to settings" dialog shown for permissions that stay denied. While
 * the tip dialog is showing it closes it and reports the permissions denied. The same as
 * app.home.DeferredAction id 1.
 */
class DeniedPermissionAction(
    val fragmentManager: Any?,
    val tipDialog: Any?,
    val owner: Any?,
    val permissions: Any?,
    val callback: Any?,
    val kind: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            1 -> {
                val dialog = tipDialog as PermissionTipDialog
                // Only while the dialog is still among the manager's fragments is it dismissed and
                // the denial reported; otherwise, and for any kind but 1, nothing happens.
                if ((fragmentManager as FragmentManager).fragments.contains(dialog)) {
                    // A null callback skips the report; the permission list becomes an array for
                    // onDenied.
                    dialog.dismissDialog(false, false)
                    (callback as PermissionCallback?)?.onDenied((permissions as List<String>).toTypedArray())
                }
            }
        }
    }
}
