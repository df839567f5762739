/*
 * Bundles several zero-argument actions on one Context, selected by kind: loading UI utilities or
 * a cache file for the context, opening app settings, opening the mine info or settings screens,
 * starting the upgrade work, building the upgrade notification builder, and reading the upgrade
 * preferences. invoke dispatches on kind. Kinds 0, 1, 2, 7 and any other value return the built
 * object, while kinds 3 to 6 run a side effect and return Unit.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationCompat
import app.base.AppUiUtils
import app.files.ImageCacheDirectory
import app.update.UpdateManager
import app.update.UpgradeNotifier
import com.cyrotor.salehousepms.ui.mine.MineInfoActivity
import com.cyrotor.salehousepms.ui.mine.MineSettingActivity
import kotlin.jvm.internal.Lambda

class AppHelperAction(
    val arg: Context,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return AppUiUtils.loadForContext(arg)
            1 -> return ImageCacheDirectory.fileFor(arg)
            2 -> return ImageCacheDirectory.fileFor(arg)
            3 -> toggleNotificationSilentMode()
            4 -> openActivityThenFinish()
            5 -> openAction()
            6 -> invokeAction()
            7 -> return createNotificationCompat()
            else -> return getSharedPreferences()
        }
        // Reached only by kinds 3 to 6, whose helpers return nothing.
        return Unit
    }

    private fun invokeAction() {
        UpdateManager.appUpgradeNotification = UpgradeNotifier(arg)
        UpdateManager.startWork(arg)
    }

    private fun toggleNotificationSilentMode() {
        // The cast sits outside both try blocks, so a Context that is not a ComponentActivity
        // throws here instead of reaching the fallback.
        val activity = arg as ComponentActivity

        try {
            val uri = Uri.parse("package:" + activity.packageName)
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            activity.startActivityForResult(settingsIntent, 0x3DB)
        } catch (error: Exception) {
            // If the per-app details screen cannot be started, the general settings screen is
            // tried with the same request code; a second failure is only printed.
            try {
                val fallbackIntent = Intent(Settings.ACTION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                activity.startActivityForResult(fallbackIntent, 0x3DB)
            } catch (fallbackError: Exception) {
                fallbackError.printStackTrace()
            }
        }
    }

    private fun openActivityThenFinish() {
        val context = arg
        context.startActivity(Intent(context, MineInfoActivity::class.java))
    }

    private fun openAction() {
        val context = arg
        val intent = Intent(context, MineSettingActivity::class.java)
        context.startActivity(intent)
    }

    private fun createNotificationCompat(): NotificationCompat.Builder {
        val context = arg

        val builder = NotificationCompat.Builder(context, UpdateManager.config.channelId)
            .setWhen(System.currentTimeMillis())

        val pm = context?.packageManager
        val info = if (pm == null) {
            null
        } else {
            pm.getPackageInfo(context.packageName, 0)
        }

        val applicationInfo = if (pm == null || info == null) {
            null
        } else {
            info.applicationInfo
        }

        // With no package manager or no application info the title falls back to an empty string,
        // so a builder is still returned.
        val title = if (applicationInfo == null) {
            ""
        } else {
            pm!!.getApplicationLabel(applicationInfo)
        }

        // Sound is cleared and the large icon is decoded from the same resource id used for the
        // small icon.
        return builder
            .setContentTitle(title)
            .setSmallIcon(UpdateManager.smallIcon)
            .setColor(-0x10000)
            .setSound(null)
            .setLargeIcon(BitmapFactory.decodeResource(context!!.resources, UpdateManager.smallIcon))
    }

    private fun getSharedPreferences(): SharedPreferences {
        val context = arg
        return context.getSharedPreferences("app_upgrade", Context.MODE_PRIVATE)
    }
}
