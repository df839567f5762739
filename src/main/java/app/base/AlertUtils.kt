/*
 * Two composable wrappers over Compose's Dialog and Row. showAlert opens a dialog window whose
 * content and window properties come from the caller, and it calls onDismissRequest when the user
 * asks to close it. withClickFeedback lays out a Row, centred by default, that answers a tap by
 * playing the system click sound and then running onClick.
 */
package app.base

import android.view.SoundEffectConstants
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The dialog frame and the dialog buttons that app/dialog/AppDialogs draws with (named there as
 * AppUiUtils.showAlert / AppUiUtils.withClickFeedback).
 */
object AlertUtils {

    /** A Dialog holding [content]; [dialogTag] are its window properties. */
    @Composable
    fun showAlert(
        onDismissRequest: () -> Unit,
        content: @Composable () -> Unit,
        dialogTag: DialogProperties = DialogProperties(),
    ) {
        // The default DialogProperties() lets a back press or a tap outside the window close the
        // dialog through onDismissRequest, unless the caller passes other properties.
        Dialog(onDismissRequest = onDismissRequest, properties = dialogTag, content = content)
    }

    /** A clickable Row that plays the click sound through [host] before [onClick]. */
    @Composable
    fun withClickFeedback(
        host: View,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
        modifier: Modifier = Modifier,
        onClick: () -> Unit,
        content: @Composable RowScope.() -> Unit,
    ) {
        Row(
            modifier = modifier.clickable {
                // The sound plays first, so it is heard even when onClick closes the dialog or
                // screen that holds this row.
                host.playSoundEffect(SoundEffectConstants.CLICK)
                onClick()
            },
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
            content = content,
        )
    }
}
