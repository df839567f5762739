/*
 * Exposes a shared composable lambda as a static field so Java code can set it as an activity's
 * content.
 */
package mine

import androidx.compose.runtime.Composable
import app.login.ui.LoginScreenLambda

/**
 * MineSettingActivity's content: the compiled root (the app theme, the status bar, the settings).
 */
object MineSettingContent {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val content: @Composable () -> Unit = LoginScreenLambda.LoginCheckbox as @Composable () -> Unit
}
