package app.ui.mine

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.SettingsAction
import com.cyrotor.salehousepms.R
import java.io.File

/**
 * MineSettingActivity's page: the settings NavHost with the menu ("setting"), account cancellation
 * ("logOff"), the policies ("privacy") and the about page ("about").
 */
@Composable
fun MineSettingScreen() {
    val navController = rememberNavController()
    NavHost(navController, startDestination = "setting") {
        composable("setting") { SettingMenuPage(navController) }
        composable("logOff") { LogOffPage(navController) }
        composable("privacy") { PrivacyPage(navController) }
        composable("about") { AboutPage(navController) }
    }
}

/** The settings menu. */
@Composable
fun SettingMenuPage(navController: NavHostController) {
    val context = LocalContext.current
    val cacheSize = remember { mutableStateOf(cacheSizeText(context)) }
    SettingPage("设置", { (context as? Activity)?.finish() }) {
        SettingRow("清除缓存", cacheSize.value) { }
        SettingRow("隐私政策", "", SettingsAction(navController, 2)::invoke)
        SettingRow("关于我们", "", SettingsAction(navController, 3)::invoke)
        SettingRow("注销账户", "", SettingsAction(navController, 1)::invoke)
    }
}

/** Account cancellation ("logOff"). */
@Composable
fun LogOffPage(navController: NavHostController) {
    SettingPage("注销账户", SettingsAction(navController, 0)::invoke) {
    }
}

/** The user agreement and the privacy policy ("privacy"). */
@Composable
fun PrivacyPage(navController: NavHostController) {
    SettingPage("隐私政策", SettingsAction(navController, 0)::invoke) {
    }
}

/** The app's version and filing number ("about"). */
@Composable
fun AboutPage(navController: NavHostController) {
    SettingPage("关于我们", SettingsAction(navController, 0)::invoke) {
    }
}

/** A settings page: the title bar over a grey background. */
@Composable
fun SettingPage(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxSize().background(colorResource(R.color.color_F4F6F9)).statusBarsPadding()) {
        MineTitleBar(title, onBack)
        Spacer(Modifier.height(10.dp))
        content()
    }
}

/** One clickable menu line: its label, a value on the right and an arrow. */
@Composable
fun SettingRow(label: String, value: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.weight(1f), color = colorResource(R.color.text_black_main), fontSize = 14.sp)
        Text(value, color = colorResource(R.color.text_black_light), fontSize = 13.sp)
    }
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.color_F1F1F5))
}

/** The size of the app's cache directory, as the menu shows it ("0KB", "12KB", "1.5MB"). */
fun cacheSizeText(context: Context): String {
    val bytes = context.cacheDir.walkBottomUp().filter(File::isFile).sumOf(File::length)
    return if (bytes < 1024L * 1024L) "${bytes / 1024}KB" else String.format("%.1fMB", bytes / 1024.0 / 1024.0)
}
