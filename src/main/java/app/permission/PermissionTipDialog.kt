/*
 * Shows a dialog at the top of the screen explaining why permissions are requested. onViewCreated
 * turns the permission strings in the arguments into distinct PermissionType entries. It then
 * fills the title and description views from their labels and descriptions, or dismisses the
 * dialog when none match. onStart sizes and styles the dialog window.
 */
package app.permission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseDialogFragment
import app.common.CollectionUtils
import app.common.NumberUtils
import com.cyrotor.salehousepms.R

class PermissionTipDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_permission_request, container)

    override fun onViewCreated(view: View) {
        this.argumentsBundle?.run {
            val permissions =
                getStringArray("PERMISSION_TIP_ARGS")?.run {
                    // Types keep the order of their first matching permission, and each appears
                    // once even if several of its permissions are listed; without the arguments
                    // array the views keep their inflated content.
                    ArrayList<PermissionType>().apply {
                        for (permission in this@run) {
                            for (type in PermissionType.values()) {
                                if (type.permissions.contains(permission) && !this@apply.contains(type))
                                    add(type)
                            }
                        }
                    }

                } ?: return

            view.run {
                val tvTitle = findViewById<AppCompatTextView>(R.id.permissionTitle)!!
                val tvDesc = findViewById<AppCompatTextView>(R.id.permissionDesc)!!
                // For types A and B, the title becomes A、B plus the suffix, and the description
                // has one line per type in the form label：description.
                when {
                    //多个权限，拼一下拼接
                    permissions.size > 1 -> {
                        val labelText = StringBuilder()
                        val descText = StringBuilder()
                        permissions.forEachIndexed { index, type ->
                            val centerPunc = index != permissions.size - 1
                            //label
                            labelText.append(type.label)
                            //desc
                            descText.append(type.label)
                                .append("：")
                                .append(type.description)
                            // The separator goes after every entry but the last, so there is no
                            // trailing comma or newline.
                            if (centerPunc) {
                                labelText.append("、")
                                descText.append("\n")
                            }
                        }
                        tvTitle.text = labelText.toString() + "权限使用说明"
                        tvDesc.text = descText.toString()
                    }
                    //只有一个权限，直接显示
                    permissions.size == 1 -> {
                        // With exactly one type, the title and description come straight from it.
                        tvTitle.text = "${CollectionUtils.firstOrNull(permissions)?.label}".plus("权限使用说明")
                        tvDesc.text = CollectionUtils.firstOrNull(permissions)?.description
                    }
                    //没有可说明的权限 直接关闭dialog
                    else -> dismissDialog(false, false)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.let {
                val attributes = it.attributes
                // Places the dialog at the top center instead of the default center.
                attributes.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                val dm = DisplayMetrics()
                //取得屏幕显示参数
                it.windowManager.defaultDisplay.getMetrics(dm)
                //窗口的宽度
                attributes.width = NumberUtils.roundDouble(dm.widthPixels * 0.95)
                // Assigning the attributes back applies the gravity and width; on a screen 1080
                // pixels wide the width is 1026 pixels.
                it.attributes = attributes
                // Replaces the window background with a transparent one, so only the inflated
                // layout draws.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
