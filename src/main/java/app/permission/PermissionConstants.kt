package app.permission

import androidx.fragment.app.DialogFragment

/**
 * What the "go to settings" dialog's buttons (DialogClickListener) need from it: the answer to run
 * and, through Fragment, the activity.
 */
abstract class PermissionConstants(@JvmField val onConfirm: () -> Unit) : DialogFragment()
