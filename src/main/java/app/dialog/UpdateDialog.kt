/*
 * Shows an app-update prompt whose single action button changes its label, progress fill and click
 * behaviour according to a (status, percent) pair held in a shared MutableState. UpdateDialog
 * wraps UpdateDialogContent in a card, and the content draws a title, a scrollable message, the
 * progress button and an optional cancel link. The button's click is a remembered
 * DialogClickAction in mode 0. It reads the same state at click time and dispatches to the
 * caller's onUpdate, cancels the WorkManager job, installs the downloaded APK, clears the APK
 * cache and downloads again, or restarts the work through UpdateManager. Whoever writes
 * progressState drives both what is drawn and what a click does.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.work.WorkManager
import app.base.AppUiUtils
import com.cyrotor.salehousepms.MyApplication
import com.cyrotor.salehousepms.R
import com.jalratix.update.UpgradeWork
import app.update.UpdateManager
import java.io.File

/**
 * Click handler shared by two buttons.
 * Mode 0: the update button, driven by the (status, percent) pair in [state].
 * Any other mode: a confirm button that only runs [action] once the agreement state is checked.
 */
class DialogClickAction(
    private val state: MutableState<*>,
    private val action: () -> Unit,
    private val mode: Int,
) : () -> Unit {

    /**
     * State is read on every call rather than captured at construction, so each click follows the
     * latest status. In mode 0 a value that is not a Pair with a Number first throws
     * ClassCastException.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // 5 = update available, 6/7 = downloading, 8 = downloaded, 9 = failed, 10 = interrupted
                when (((state.value as Pair<*, *>).first as Number).toInt()) {
                    // Statuses 5 and 6 both hand off to action, which UpdateDialogContent supplies
                    // as the caller's onUpdate.
                    5, 6 -> action()
                    // Sets UpgradeWork.cancelRequested and then cancels the WorkManager request,
                    // but only if UpdateManager holds a work id. With a null appContext neither
                    // step happens.
                    7 -> {
                        val context = MyApplication.appContext
                        if (context != null) {
                            UpgradeWork.cancelRequested.set(true)
                            val workId = UpdateManager.workId
                            if (workId != null) {
                                WorkManager.getInstance(context.applicationContext).cancelWorkById(workId)
                            }
                        }
                    }
                    // Returns silently when there is no app context or version response. The APK
                    // path comes from UpdateManager.apkPath for the latest version.
                    8 -> {
                        val context = MyApplication.appContext ?: return
                        val versionResp = UpdateManager.versionResp ?: return
                        val androidInfo = versionResp.android
                        if (androidInfo != null) {
                            val latest = androidInfo.latest
                            val file = File(UpdateManager.apkPath(latest))
                            if (file.exists()) {
                                val absolutePath = file.absolutePath
                                if (absolutePath.isNullOrEmpty()) {
                                    return
                                }
                                try {
                                    // FLAG_ACTIVITY_NEW_TASK is required when startActivity is
                                    // called from a context that is not an Activity.
                                    val intent = Intent("android.intent.action.VIEW")
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    val apkFile = File(file.absolutePath)
                                    val uri: Uri
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        uri = FileProvider.getUriForFile(context, UpdateManager.fileAuthority, apkFile)
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    } else {
                                        uri = Uri.fromFile(apkFile)
                                    }
                                    intent.setDataAndType(uri, "application/vnd.android.package-archive")
                                    // Launches only when UpdateManager.canInstall returns true,
                                    // otherwise the click does nothing. Any exception is printed
                                    // and swallowed, and either way the method returns without
                                    // downloading again.
                                    if (UpdateManager.canInstall(context)) {
                                        context.startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                return
                            }
                            // the apk is gone, download it again
                            val appContext = MyApplication.appContext
                            if (appContext != null) {
                                UpdateManager.startWork(appContext)
                            }
                        }
                    }
                    // Retries only when both the version response and the status callback are
                    // already set. Otherwise a failed-state click is ignored.
                    9 -> {
                        if (UpdateManager.versionResp != null && UpdateManager.onStatusChange != null) {
                            val context = MyApplication.appContext
                            if (context != null) {
                                // clear the apk cache folder before retrying
                                val file = File(context.externalCacheDir, "apk")
                                // If externalCacheDir is null, File(null, "apk") resolves to a
                                // relative "apk" path. Creating the directory here means the
                                // exists check below normally passes.
                                if (!file.exists()) {
                                    file.mkdirs()
                                }
                                val absolutePath = file.absolutePath
                                val apkDir = File(absolutePath)
                                if (apkDir.exists()) {
                                    if (apkDir.isFile) {
                                        apkDir.delete()
                                    } else if (apkDir.isDirectory) {
                                        val files = apkDir.listFiles()
                                        if (!(files == null || files.isEmpty())) {
                                            val builder = StringBuilder()
                                            for (child in files) {
                                                val line: StringBuilder
                                                val result: String
                                                // Only regular files are deleted. Subdirectories and
                                                // files whose deletion fails take the second branch,
                                                // and the two branches differ only in the suffix
                                                // appended to the line.
                                                if (child.isFile && child.delete()) {
                                                    line = StringBuilder("\u5220\u9664\u6587\u4ef6 ")
                                                    line.append(absolutePath)
                                                    result = " \u6210\u529f"
                                                } else {
                                                    line = StringBuilder("\u5220\u9664\u6587\u4ef6 ")
                                                    line.append(absolutePath)
                                                    result = " \u5931\u8d25"
                                                }
                                                builder.append(line.append(result).toString())
                                                builder.append("\n")
                                            }
                                            builder.toString()
                                        }
                                    }
                                }
                                // Both values are re-read after the earlier null check. They throw
                                // only if either has become null in between.
                                val versionResp = UpdateManager.versionResp
                                    ?: throw UninitializedPropertyAccessException("lateinit property versionResp has not been initialized")
                                val onStatusChange = UpdateManager.onStatusChange
                                    ?: throw UninitializedPropertyAccessException("lateinit property onStatusChange has not been initialized")
                                // Goes straight to startDownload with the stored response and
                                // callback. The missing-APK and interrupted cases go through
                                // startWork instead.
                                UpdateManager.startDownload(versionResp, onStatusChange)
                            }
                        }
                    }
                    // Status 10 restarts the download through startWork when an app context is
                    // available.
                    10 -> {
                        val context = MyApplication.appContext
                        if (context != null) {
                            UpdateManager.startWork(context)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // Non-zero modes expect a Boolean state, and any other type throws. When the state
                // is false, a toast is shown instead of running action.
                if (state.value as Boolean) {
                    action()
                } else {
                    AppUiUtils.showToast("\u8bf7\u540c\u610f\u4e0a\u65b9\u534f\u8bae")
                }
            }
        }
    }
}

/**
 * Wraps the content in a full-width white card with 18dp corners. Closing is left entirely to the
 * caller through onCancel.
 */
@Composable
fun UpdateDialog(
    message: String,
    progressState: MutableState<Pair<Int, Int>>,
    onUpdate: () -> Unit,
    forceUpdate: Boolean,
    onCancel: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        UpdateDialogContent(message, progressState, onUpdate, forceUpdate, onCancel)
    }
}

/**
 * Lays out the title, message, progress button and optional cancel link in a centred column. All
 * text sizes are converted through UpdateManager.sp.
 */
@Composable
fun UpdateDialogContent(
    message: String,
    progressState: MutableState<Pair<Int, Int>>,
    onUpdate: () -> Unit,
    forceUpdate: Boolean,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 37.dp, end = 20.dp, bottom = 31.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "\u6709\u65b0\u7248\u672c\u66f4\u65b0",
            color = Color.Black,
            fontSize = UpdateManager.sp(20),
            fontWeight = FontWeight.Medium,
        )
        // The fixed 96dp height plus vertical scroll keeps long messages inside a bounded box
        // instead of growing the dialog.
        Text(
            text = message,
            modifier = Modifier
                .padding(top = 18.dp, bottom = 30.dp)
                .fillMaxWidth()
                .height(96.dp)
                .verticalScroll(rememberScrollState()),
            color = Color.Black,
            fontSize = UpdateManager.sp(14),
        )
        Box(
            modifier = Modifier
                .height(33.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(R.color.color_FF3333))
                .clickable(onClick = remember(progressState, onUpdate) {
                    DialogClickAction(progressState, onUpdate, 0)
                }),
            contentAlignment = Alignment.Center,
        ) {
            // Percent is scaled to the 0..1 range, so a percent of 45 becomes 0.45. The indicator
            // fills the whole button, so the button itself fills up as the download advances.
            LinearProgressIndicator(
                progress = progressState.value.second.toFloat() / 100.0f,
                modifier = Modifier.fillMaxSize(),
                color = colorResource(R.color.color_50E03333),
                backgroundColor = Color.Transparent,
            )
            // Statuses 6 and 7 append the percent, so (7, 45) ends its label with "45%)". An
            // unlisted status gives an empty label, and a click on it falls into the handler's
            // empty else branch.
            val label = when (progressState.value.first) {
                5 -> "\u66f4\u65b0"
                6, 7 -> "\u4e0b\u8f7d\u4e2d(" + progressState.value.second + "%)"
                8 -> "\u7acb\u5373\u5b89\u88c5"
                9 -> "\u4e0b\u8f7d\u51fa\u9519\uff0c\u91cd\u8bd5"
                10 -> "\u7ee7\u7eed\u4e0b\u8f7d"
                else -> ""
            }
            Text(
                text = label,
                color = Color.White,
                fontSize = UpdateManager.sp(12),
            )
        }
        // The cancel link appears only when forceUpdate is false. A forced update offers no way to
        // leave the dialog from here.
        if (!forceUpdate) {
            Text(
                text = "\u53d6\u6d88",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .clickable { onCancel() },
                color = colorResource(R.color.color_505C93),
                fontSize = UpdateManager.sp(12),
            )
        }
    }
}
