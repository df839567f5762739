/*
 * Shows the upgrade dialog only while an update is pending and no upload or refresh runs, and
 * reads the event's flag, message and VersionResp by position in the Triple. The remembered
 * progress pair goes to UpdateDialog, and UpdateManager's callback rewrites it, so each reported
 * status and percent recomposes the button. cancel only clears isDownloading, which removes the
 * dialog on the next composition.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.update.UpdateManager
import com.cyrotor.salehousepms.repository.network.resp.VersionResp
import com.cyrotor.salehousepms.ui.MainViewModel

/**
 * The upgrade dialog of the main screen: VersionCheckCoroutine sets isDownloading and posts
 * Triple(forced, message, VersionResp) in events. It waits for the consent dialogs; "更新" starts
 * the download, whose status and percent drive the button; a forced update has no way out.
 */
@Composable
fun UpgradeDialogs(viewModel: MainViewModel) {
    if (!viewModel.isDownloading.value || viewModel.isUploading.value || viewModel.isRefreshing.value) return
    val event = viewModel.events.value as? Triple<*, *, *> ?: return
    val forced = event.first as Boolean
    val versionResp = event.third as VersionResp
    // Starts as status 5 with percent 0 until the first download callback replaces it.
    val progress = remember { mutableStateOf(5 to 0) }
    // Back closes the optional dialog as "取消" does; the forced one ignores back.
    val cancel = { viewModel.isDownloading.value = false }
    Dialog(
        onDismissRequest = cancel,
        properties = DialogProperties(dismissOnBackPress = !forced, dismissOnClickOutside = false),
    ) {
        UpdateDialog(
            event.second as String, progress,
            onUpdate = { UpdateManager.startDownload(versionResp) { status, percent -> progress.value = status to percent } },
            forced,
            onCancel = cancel,
        )
    }
}
