/*
 * Keeps the permission helper's shared state in the companion: the single instance slot with its
 * lock, one PermissionStore used by all callers, and a helper that shows the tip dialog.
 */
package app.permission

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

/**
 * The permission helper: one shared instance (created under [lock]), the permission store, and the
 * tip dialog that explains why permissions are asked for.
 */
class PermissionManager {

    /** Permissions granted on a settings screen rather than through the runtime request. */
    val specialPermissions: Collection<String> = listOf("android.permission.SYSTEM_ALERT_WINDOW")

    companion object {
        @JvmField
        val lock = Any()

        @JvmStatic
        var instance: PermissionManager? = null

        @JvmField
        val store = PermissionStore()

        /** Shows [dialog] at the top of the screen with the explanations for [permissions]. */
        @JvmStatic
        fun showTipDialog(fragmentManager: FragmentManager, dialog: PermissionTipDialog, permissions: List<String>) {
            // Showing a dialog after the state has been saved would throw, so the tip is skipped
            // then.
            if (fragmentManager.isStateSaved) return
            // The arguments are set before show, so they are in place when the dialog is created.
            dialog.arguments = bundleOf("PERMISSION_TIP_ARGS" to permissions.toTypedArray())
            dialog.show(fragmentManager, "PermissionTipDialog")
        }
    }
}
