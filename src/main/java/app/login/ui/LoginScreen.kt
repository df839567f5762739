package app.login.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The "login" route: SMS login.
 */
@Composable
fun LoginRoute() {
    Text("登录")
}
