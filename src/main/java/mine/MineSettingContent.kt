package mine

import androidx.compose.runtime.Composable
import app.theme.ThemedSurface
import app.ui.mine.MineSettingScreen

/**
 * MineSettingActivity's content: the settings NavHost in the app theme.
 */
object MineSettingContent {
    @JvmField
    val content: @Composable () -> Unit = {
        ThemedSurface.SurfaceContent(dynamicColor = false) {
            MineSettingScreen()
        }
    }
}
