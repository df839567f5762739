/*
 * Builds the progress notification for the upgrade: on API 26 and later the constructor first
 * registers a low-importance channel from UpdateManager.config, then each updateProgress call
 * rewrites the one shared builder and posts it under the same notifyId, replacing the previous
 * notification.
 */
package app.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.factory.ProviderLambda
import app.navigation.AppHelperAction

/** The download progress notification on the channel of [UpdateManager.config]. */
class UpgradeNotifier(context: Context) {

    val applicationContext: Context = context.applicationContext

    /**
     * Both are lazy: created on first use, then reused for every update.
     */
    val notificationManager: NotificationManagerCompat by lazy { ProviderLambda(15, this).invoke() as NotificationManagerCompat }

    val notificationBuilder: NotificationCompat.Builder by lazy {
        AppHelperAction(applicationContext, 7).invoke() as NotificationCompat.Builder
    }

    init {
        val config = UpdateManager.config
        // Channels, and SdkCompat's settings for them, exist from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(config.channelId, config.channelName, NotificationManager.IMPORTANCE_LOW)
            SdkCompat.hideBadge(channel)
            SdkCompat.enableLights(channel)
            SdkCompat.setLightColorRed(channel)
            SdkCompat.clearSound(channel)
            SdkCompat.disableVibration(channel)
            SdkCompat.enableBypassDnd(channel)
            SdkCompat.setSecretOnLockscreen(channel)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /** Shows [percent] of the download; -1 shows the failure. */
    fun updateProgress(percent: Int) {
        val builder = notificationBuilder
        if (percent < 0) {
            // A negative percent, such as -1, removes the bar and makes the notification
            // dismissible.
            builder.setContentText("下载失败，请重试").setProgress(0, 0, false).setOngoing(false)
        } else {
            // For 42 this shows "42%" and a bar at 42 of 100, kept ongoing so it cannot be swiped
            // away.
            builder.setContentText("正在下载新版本").setContentInfo("$percent%").setProgress(100, percent, false).setOngoing(true)
        }
        notificationManager.notify(UpdateManager.config.notifyId, builder.build())
    }
}
