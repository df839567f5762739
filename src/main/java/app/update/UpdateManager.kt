/*
 * Keeps the upgrade state in one process-wide object that several callers share: UpdateInitializer
 * sets context, startDownload stores the version, the progress callback and, in config, the url
 * and apk path, and startWork later reads config to enqueue the download. Every lateinit property
 * throws if read before it is assigned, so context must be set before fileAuthority, apkPath or
 * startWork run, and versionResp and onStatusChange exist only after startDownload.
 */
package app.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.login.ui.AppUpgradeLambda
import app.navigation.AppHelperAction
import com.cyrotor.salehousepms.repository.network.resp.VersionResp
import com.jalratix.update.UpgradeWork
import java.io.File
import java.util.UUID

/**
 * State of the app upgrade: the version being downloaded, the listeners, the running work and the
 * notification. Statuses: 5 update available, 6 started, 7 downloading, 8 downloaded, 9 failed,
 * 10 paused.
 */
object UpdateManager {

    /** The application context, set at start-up by [UpdateInitializer]. */
    lateinit var context: Context

    lateinit var versionResp: VersionResp

    /** Receives (status, percent); the update dialog's progress state. */
    lateinit var onStatusChange: (Int, Int) -> Unit

    lateinit var appUpgradeNotification: UpgradeNotifier

    /** Receives (status, offset, total) from [UpgradeWork] on the main thread. */
    @JvmField
    var listener: ((Int, Long, Long) -> Unit)? = null

    /** Id of the last enqueued [UpgradeWork]; pausing cancels it. */
    @JvmField
    var workId: UUID? = null

    /** Download url and apk path of the current download, and the notification channel. */
    @JvmField
    val config = UpdateConfig().apply { notifyId = -1484649986 }

    /** Notification icon. */
    @JvmField
    var smallIcon = android.R.drawable.stat_sys_download

    val fileAuthority: String
        get() = context.packageName + ".fileprovider"

    /**
     * For latest = 120 this gives <external cache>/apk/120.apk, so each version downloads to its
     * own file.
     */
    fun apkPath(latest: Long): String = File(File(context.externalCacheDir, "apk"), "$latest.apk").absolutePath

    fun sp(value: Int): TextUnit = value.sp

    /** Whether this app may install packages; if not, opens the setting that allows it. */
    fun canInstall(context: Context): Boolean {
        // Before API 26 there is no per-app install permission to check, so installing counts as
        // allowed.
        if (Build.VERSION.SDK_INT < 26 || context.packageManager.canRequestPackageInstalls()) {
            return true
        }
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return false
    }

    /** Downloads the apk of [versionResp], reporting to [onStatusChange] and the notification. */
    fun startDownload(versionResp: VersionResp, onStatusChange: (Int, Int) -> Unit) {
        // Both are stored before the null check, so they are replaced even when the response has
        // no android part and nothing else happens.
        this.versionResp = versionResp
        this.onStatusChange = onStatusChange
        val android = versionResp.android ?: return
        // A null upgrade url is stored as an empty string.
        config.downloadUrl = android.upgradeUrl ?: ""
        config.filePath = apkPath(android.latest)
        listener = AppUpgradeLambda.UpgradeStatusHandler
        AppHelperAction(context, 6).invoke()
    }

    /** Enqueues [UpgradeWork] for [config]'s url and path; it resumes from a partial download. */
    fun startWork(context: Context) {
        // Creates the apk folder so the worker can write the file into it.
        File(config.filePath).parentFile?.mkdirs()
        val input = Data.Builder()
            .putString("apk_url", config.downloadUrl)
            .putString("save_apk_dir", config.filePath)
            .build()
        val request = OneTimeWorkRequest.Builder(UpgradeWork::class.java).setInputData(input).build()
        // Kept before enqueueing so pausing can cancel this exact request.
        workId = request.id
        // Under one unique name with REPLACE, a second start cancels the running download and
        // enqueues the new one.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniqueWork("app_upgrade", ExistingWorkPolicy.REPLACE, request)
    }
}
