package app.update

import android.content.Context
import android.graphics.Color
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.navigation.AppHelperAction

/** The download progress notification on the channel of [UpdateManager.config]. */
class UpgradeNotifier(context: Context) {

    val applicationContext: Context = context.applicationContext

    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(applicationContext)

    val notificationBuilder: NotificationCompat.Builder by lazy {
        AppHelperAction(applicationContext, 7).invoke() as NotificationCompat.Builder
    }

    init {
        val config = UpdateManager.config
        // Silent, no badge, red light (the settings SdkCompat shows).
        val channel = NotificationChannelCompat.Builder(config.channelId, NotificationManagerCompat.IMPORTANCE_LOW)
            .setName(config.channelName)
            .setSound(null, null)
            .setVibrationEnabled(false)
            .setShowBadge(false)
            .setLightsEnabled(true)
            .setLightColor(Color.RED)
            .build()
        notificationManager.createNotificationChannel(channel)
    }

    /** Shows [percent] of the download; -1 shows the failure. */
    fun updateProgress(percent: Int) {
        val builder = notificationBuilder
        if (percent < 0) {
            builder.setContentText("下载失败，请重试").setProgress(0, 0, false).setOngoing(false)
        } else {
            builder.setContentText("正在下载新版本").setContentInfo("$percent%").setProgress(100, percent, false).setOngoing(true)
        }
        notificationManager.notify(UpdateManager.config.notifyId, builder.build())
    }
}
