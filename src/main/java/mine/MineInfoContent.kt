package mine

import androidx.compose.runtime.Composable
import app.theme.ThemedSurface
import app.ui.mine.MineInfoScreen

/**
 * MineInfoActivity's content: the profile page in the app theme.
 */
object MineInfoContent {
    @JvmField
    val content: @Composable () -> Unit = {
        ThemedSurface.SurfaceContent(dynamicColor = false) {
            MineInfoScreen()
        }
    }
}
