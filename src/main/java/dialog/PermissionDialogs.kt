package dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDialogFragment

object PermissionDialogs {
    /**
     * Shows the "go to settings" dialog for permissions that stay denied; [callback] runs on either
     * button. Nothing is shown for an empty list or once the state is saved. The same as
     * app.dialog.AppDialogs.showPermissionDialog.
     */
    @JvmStatic
    fun showDeniedDialog(activity: FragmentActivity, permissions: List<String>, callback: () -> Unit) {
        if (permissions.isEmpty()) return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) return
        val bundle = Bundle()
        bundle.putStringArray("EXTRA_TYPE", permissions.toTypedArray())
        val dialog = PermissionDialogFragment(callback)
        dialog.arguments = bundle
        dialog.show(fragmentManager, "PermissionDialogFragment")
    }
}
