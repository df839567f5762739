/*
 * Opens the app's settings-prompt dialog for permissions that stay denied, copying the list into
 * an ArrayList before passing it and the callback to AppDialogs.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import app.dialog.AppDialogs

object PermissionDialogs {
    /** Shows the "go to settings" dialog for permissions that stay denied: AppDialogs.showPermissionDialog. */
    @JvmStatic
    fun showDeniedDialog(activity: FragmentActivity, permissions: List<String>, callback: () -> Unit) =
        AppDialogs.showPermissionDialog(activity, ArrayList(permissions), callback)
}
