/*
 * Shows an alert that cannot be cancelled, naming the denied permission groups, with a settings
 * button and a cancel button that both answer through DialogClickListener.
 */
package app.permission

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

/**
 * The dialog for permissions that stay denied: it names them (argument "EXTRA_TYPE") and offers the
 * app's settings page. Either button runs [callback].
 */
class PermissionDialogFragment(callback: () -> Unit) : PermissionConstants(callback) {

    /** Recreated by the framework: there is no answer to give any more. */
    constructor() : this({})

    init {
        // Back presses and outside taps do not dismiss the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val permissions = arguments?.getStringArray("EXTRA_TYPE").orEmpty()
        // Each PermissionType appears once, in declaration order, when any requested permission
        // belongs to it; with no arguments the names are empty.
        val titles = PermissionType.values()
            .filter { type -> permissions.any { type.permissions.contains(it) } }
            .joinToString("、") { it.title }
        return AlertDialog.Builder(requireContext())
            .setTitle("权限申请")
            .setMessage("${titles}权限已被拒绝，请到设置中开启${titles}权限")
            .setPositiveButton("去设置", DialogClickListener(this, 0))
            .setNegativeButton("取消", DialogClickListener(this, 1))
            .create()
    }
}
