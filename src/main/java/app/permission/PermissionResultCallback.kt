/*
 * Receives a map from permission name to granted flag and records the result for each permission.
 * It reports the outcome to callback, shows or dismisses a rationale dialog, and finally removes
 * the request fragment held in launcherRef. Results are stored through PermissionHelper.store,
 * keyed by permission name, with denial times under a separate DeniedTime key.
 */
package app.permission

import androidx.fragment.app.FragmentManager
import app.action.TipDialogAction
import app.base.BaseFragment
import app.base.FragmentTransactionRecord
import app.dialog.AppDialogs
import app.permission.PermissionManager as PermissionHelper
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import kotlin.jvm.internal.Ref

class PermissionResultCallback(
    val permissions: List<String>,
    val permissionNames: Array<String>,
    val callback: PermissionCallback?,
    val showRationale: Boolean,
    val deniedPermissions: List<String>,
    val fragment: WebViewActivity,
    val fragmentManager: FragmentManager,
    val tipFragment: PermissionTipDialog,
    val launcherRef: Ref.ObjectRef<out BaseFragment?>
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(map: Map<String, Boolean>) {
        // Writes a flag for every requested permission: true only if the map granted it, and false
        // for a permission missing from the map.
        val allowedPermissions = map.filterValues { it }.apply {
            permissions.forEach {
                PermissionHelper.store.putBoolean(fragment, it, containsKey(it))
            }
        }.keys


        val deniedPermissions = map.filterValues { !it }.onEach {
            //该权限被拒绝的时间
            PermissionHelper.store.putLong(fragment, "DeniedTime[${it.key}]", System.currentTimeMillis())
        }.keys

        //表示拒绝的权限中现在不勾选”不再询问“后弹出的说明框了
        val stillShowRationale = deniedPermissions.filter {
            !fragment.shouldShowRequestPermissionRationale(it)
        }

        // Success is judged by count: with two names and two granted entries onGranted runs,
        // otherwise onDenied receives the denied keys.
        if (permissionNames.size == allowedPermissions.size) {
            callback?.onGranted()
        } else {
            callback?.onDenied(deniedPermissions.toTypedArray())
        }
        //存在刚才拒绝的权限中已经不弹rationale框了
        if (stillShowRationale.isNotEmpty() && showRationale) {
            val list = ArrayList<String>().apply {
                // This adds the constructor's deniedPermissions, not the local set of the same
                // name.
                addAll(this@PermissionResultCallback.deniedPermissions)
                addAll(stillShowRationale)
            }
            //询问框
            AppDialogs.showPermissionDialog(
                fragment,
                list,
                TipDialogAction(fragmentManager, 17, tipFragment)
            )
        }
        //取消提示框
        else if (fragmentManager.fragments.contains(tipFragment)) {
            tipFragment.dismissDialog(false, false)
        }

        // The request fragment is removed whatever the outcome.
        this.launcherRef.element?.run {
            val transaction = FragmentTransactionRecord(fragmentManager)
            transaction.remove(this)
            transaction.commit(true)
        }
    }
}
