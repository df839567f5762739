/*
 * Handles an activity result by unregistering the launcher held in resultRef, if any. It then adds
 * permission to deniedList when the app still cannot draw overlays, and to grantedList otherwise.
 */
package app.permission

import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultCallback
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import kotlin.jvm.internal.Ref

class ActivityResultHandler(
    val resultRef: Ref.ObjectRef<out ActivityResultLauncher<*>?>,
    val activity: WebViewActivity,
    val deniedList: ArrayList<String>,
    val permission: String,
    val grantedList: ArrayList<String>
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        resultRef.element?.run { unregister() }
        if (!Settings.canDrawOverlays(activity)) deniedList.add(permission)
        else grantedList.add(permission)
    }

}
