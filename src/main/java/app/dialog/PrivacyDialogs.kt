/*
 * Reads the view model's flags on each composition, so setting either flag brings the dialog up
 * and clearing both removes it. The config is read from storage on each composition, so a missing
 * config or policy gives version 0 and a null agreement link. agreed and exitRequested are
 * remembered across recompositions and handed to the privacy card.
 */
package app.dialog

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.prefs.UserPrefs
import com.cyrotor.salehousepms.MyApplication
import com.cyrotor.salehousepms.ui.MainViewModel
import storage.AppStorage

/**
 * The consent dialogs of the main screen, chosen by the flags VersionCheckCoroutine sets:
 * isUploading shows the first-run privacy dialog, isRefreshing the "policy updated" notice.
 * Agreeing stores the policy version, closes the dialog (isSubmitting = consent given) and
 * initialises the device ids; disagreeing closes the app.
 */
@Composable
fun PrivacyDialogs(viewModel: MainViewModel) {
    val firstRun = viewModel.isUploading.value
    // Returning before any remember keeps the dialog's state out of the composition while both
    // flags are false, so each new showing starts with fresh state.
    if (!firstRun && !viewModel.isRefreshing.value) return
    val context = LocalContext.current
    val config = AppStorage.getAppConfig()
    val policy = config?.privacyPolicy
    val agreementUrl = config?.userServiceAgreement?.webPath
    val agreed = remember { mutableStateOf(false) }
    val exitRequested = remember { mutableStateOf(false) }
    // The version is stored before the flags are cleared; clearing both flags removes the dialog
    // on the next recomposition.
    val onAgree = {
        UserPrefs.setPrivacyAgreed(policy?.version ?: 0)
        viewModel.isUploading.value = false
        viewModel.isRefreshing.value = false
        viewModel.isSubmitting.value = true
        MyApplication.instance.initDeviceIds()
    }
    // The trailing Unit gives this lambda the type () -> Unit, matching onAgree. If the context is
    // not an Activity, only the flag is set.
    val onExit = {
        exitRequested.value = true
        (context as? Activity)?.finish()
        Unit
    }
    // Neither back nor a tap outside closes it: only the two choices do.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        // When both flags are set, the first-run privacy dialog is the one shown.
        if (firstRun) {
            Box(Modifier.testTag("privacyDialog")) {
                // The trailing () runs the composable that PrivacyPolicyDialog returns, right
                // here.
                PrivacyPolicyDialog(policy, agreed, onAgree, onExit, context, agreementUrl, exitRequested)()
            }
        } else {
            Card(
                modifier = Modifier.fillMaxWidth().testTag("policyUpdateDialog"),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // The Card's ColumnScope is passed to the composable that UpdatePolicyContent
                // returns.
                UpdatePolicyContent(policy, onAgree, onExit, context, agreementUrl)(this)
            }
        }
    }
}
