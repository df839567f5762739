/*
 * Acts as one callable type that either draws a login-screen button label or handles app-upgrade
 * download status, depending on the kind fixed at construction. For kinds 0 to 2, the three
 * arguments are a RowScope, a Composer and a change mask, and renderButton draws one styled text.
 * For any other kind, the arguments are a status, an offset and a total, which drive the shared
 * UpdateManager upgrade notification and then UpdateManager.onStatusChange. The companion keeps
 * one shared instance per kind.
 */
package app.login.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.core.app.NotificationCompat
import app.update.UpdateManager
import app.base.AppUiUtils
import timber.log.Timber
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.cyrotor.salehousepms.R
import app.textfield.MaterialText
import androidx.compose.ui.text.style.TextAlign
import kotlin.jvm.internal.Lambda

/**
 * 通过 [kind] 区分实现的回调。
 *
 * ```text
 * kind=0 → LoginButton          — 登录按钮文字
 * kind=1 → LogoutButton         — 注销账户按钮文字
 * kind=2 → ExitButton           — 退出当前账户按钮文字
 * kind=3 → UpgradeStatusHandler — 升级状态处理回调
 * ```
 */
class AppUpgradeLambda(
    val kind: Int,
) : Lambda<Unit>(3), (Any?, Any?, Any?) -> Unit {

    /**
     * The arguments are untyped, so each branch casts them, and passing the wrong shape for this
     * instance's kind throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0, 1, 2 -> {
                // 渲染按钮
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                renderButton(scope, composer, changed)
            }
            else -> {
                // 升级状态变化回调
                val status = (p1 as Number).toInt()
                val offset = (p2 as Number).toLong()
                val total = (p3 as Number).toLong()

                // The percentage uses float math, so an offset of 50 out of a total of 200 gives
                // 1.0 * 50 / 200 * 100 = 25. A zero total yields 0 instead of dividing by zero.
                val current = if (total == 0L) {
                    0
                } else {
                    (1.0F * offset / total * 100).toInt()
                }

                // 更新通知栏状态
                when (status) {
                    // Status 6 resets the bar to 0, status 7 shows the computed percentage and
                    // status 9 passes -1. Any status outside 6 to 9 leaves the notification alone
                    // but still reaches the listener below.
                    6 -> UpdateManager.appUpgradeNotification.updateProgress(0)
                    7 -> UpdateManager.appUpgradeNotification.updateProgress(current)
                    8 -> {
                        // 显示安装提示
                        val notification = UpdateManager.appUpgradeNotification
                        // Status 8 rewrites the shared builder into a finished state: a full bar,
                        // the install prompt, and auto-cancel when tapped.
                        val builder = notification.notificationBuilder
                        builder.setContentText("新版本下载完成，点击安装！")
                            .setContentInfo(null)
                            .setProgress(100, 100, false)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setOngoing(true)
                            .setAutoCancel(true)
                        // Without a configured receiverClass, the notification is shown with no
                        // tap action.
                        if (UpdateManager.config.receiverClass != null) {
                            // Android 12 and later require an explicit mutability flag on a
                            // PendingIntent. FLAG_UPDATE_CURRENT makes a repeated call with the
                            // same request code 0 and action update the existing intent.
                            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            } else {
                                PendingIntent.FLAG_UPDATE_CURRENT
                            }
                            val intent = Intent(notification.applicationContext, UpdateManager.config.receiverClass).apply {
                                action = "com.jalratix.update.ACTION_INSTALL"
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val pendingIntent = PendingIntent.getActivity(
                                notification.applicationContext, 0, intent, flags,
                            )
                            builder.setContentIntent(pendingIntent)
                        }
                        // The id is fixed, so a repeated status 8 replaces the earlier
                        // notification instead of adding another.
                        notification.notificationManager.notify(-1484649986, builder.build())
                    }
                    9 -> UpdateManager.appUpgradeNotification.updateProgress(-1)
                }

                // 通知回调监听
                UpdateManager.onStatusChange.invoke(status, current)
                // The log is written after the listener runs, and it records the raw offset and
                // total next to the derived percentage.
                Timber.tag("AppUpgrade").d("状态：$status, 下载进度（$offset/$total）：$current")
            }
        }
    }

    /**
     * 按钮文字渲染，按 [kind] 选择文字与样式。
     */
    private fun renderButton(scope: RowScope, composer: Composer, changed: Int) {
        // 参数未变化时跳过重组
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping needs both the mask test and composer.skipping to hold. Otherwise the text
            // is emitted again.
            composer.skipToGroupEnd()
            return
        }
        // The last branch covers every kind except 0 and 1, so kind 2 shows the exit label.
        when (kind) {
            0 -> {
                // The login label is 16 sp, white and medium weight.
                val fontSize = UpdateManager.sp(16)
                MaterialText.Text(
                    "登录", null, Color.White.value.toLong(), fontSize, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, composer, 200070, 0, 65490,
                )
            }
            1 -> {
                // The logout label is 12 sp and white, with the default weight.
                val fontSize = UpdateManager.sp(12)
                MaterialText.Text(
                    "注销账户", null, Color.White.value.toLong(), fontSize, null, null, null, 0L, null, null, 0L, 0, false,
                    0, null, null, composer, 3462, 0, 65522,
                )
            }
            else -> {
                // The exit label is 12 sp, takes its color from a resource resolved through the
                // composer, and is centered.
                val fontSize = UpdateManager.sp(12)
                MaterialText.Text(
                    "退出当前账户", null, AppUiUtils.colorResource(R.color.color_505C93, composer), fontSize, null,
                    null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, null, null, composer, 3078, 0, 65010,
                )
            }
        }
    }

    /**
     * The class holds no state besides kind, so one instance per kind serves every caller.
     */
    companion object {
        /**
         * 登录按钮文字
         */
        val LoginButton = AppUpgradeLambda(0)

        /**
         * 注销账户按钮文字
         */
        val LogoutButton = AppUpgradeLambda(1)

        /**
         * 退出当前账户按钮文字
         */
        val ExitButton = AppUpgradeLambda(2)

        /**
         * 升级状态处理回调
         */
        val UpgradeStatusHandler = AppUpgradeLambda(3)
    }
}
