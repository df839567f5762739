/*
 * Runs one of three deferred actions, chosen by id, with its five untyped constructor values cast
 * to what that branch needs; the field names do not describe those roles. Id 0 forwards the values
 * to HomeOverlay.update. Id 1 dismisses a permission tip dialog and reports the refused
 * permissions. Any other id starts sending a verification code through LoginViewModel, but only
 * after a city has been chosen. A value of the wrong type throws ClassCastException when the
 * action runs.
 */
package app.home

import android.os.CountDownTimer
import app.base.AppUiUtils
import app.dialog.CallbackObserver
import app.dialog.CodeSendCallback
import app.livedata.LiveDataBuilders
import app.login.ui.SendCodeFlowCoroutine
import app.permission.PermissionCallback
import app.permission.PermissionTipDialog
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupProperties
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.login.LoginViewModel

class DeferredAction(
    val permissionsRequested: Any?,
    val pms: Any?,
    val owner: Any?,
    val refusedPermissions: Any?,
    val permissionRefused: Any?,
    val id: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (id) {
            0 -> (permissionsRequested as HomeOverlay).update(
                pms as () -> Unit,
                owner as PopupProperties,
                refusedPermissions as String,
                permissionRefused as LayoutDirection
            )
            1 -> {
                val list = (permissionsRequested as androidx.fragment.app.FragmentManager).fragments
                val dialog = pms as PermissionTipDialog
                // The dialog is dismissed, and onDenied is called, only while the fragment manager
                // still lists the dialog. If it is already gone, nothing happens.
                if (list.contains(dialog)) {
                    dialog.dismiss()
                    // Throws if owner is null, even though the branch never uses owner after this
                    // check.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(owner)
                    val callback = permissionRefused as PermissionCallback?
                    callback?.onDenied((refusedPermissions as List<String>).toTypedArray())
                }
            }
            else -> {
                // With no city chosen, only a toast is shown and no code request starts.
                if ((permissionsRequested as MainViewModel).cityInfo.value == null) {
                    AppUiUtils.showToast("\u8bf7\u9009\u62e9\u57ce\u5e02")
                } else {
                    val model = pms as LoginViewModel
                    val value = (refusedPermissions as MutableState<*>).value as String
                    // The current text of the MutableState becomes the value sent with the
                    // request. The LiveData is observed for as long as the given lifecycle owner
                    // allows, and each result goes to a CodeSendCallback that wraps the countdown
                    // timer.
                    val data = LiveDataBuilders.liveData(SendCodeFlowCoroutine(model, value, 0, null))
                    val lifecycleOwner = owner as androidx.lifecycle.LifecycleOwner
                    val callback = CodeSendCallback(permissionRefused as CountDownTimer, 1)
                    data.observe(lifecycleOwner, CallbackObserver(1, callback))
                }
            }
        }
    }
}
