/*
 * Builds the settings flow shown by MineSettingActivity: a NavHost of four pages that share a
 * title-bar layout (SettingPage) and clickable rows (SettingRow). The menu shows the cache size,
 * links to the policies and the about page and, for a stored user, account cancellation and
 * logout. The clear-cache and logout confirmations are dialogs toggled by remembered flags. Logout
 * and cancellation call MineViewModel and observe the response with the composition's lifecycle
 * owner. They finish the activity on code 0 and otherwise show the message. SettingsAction
 * objects, built from the nav controller and a kind number, do the navigation within the flow.
 */
package app.ui.mine

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.AppUiUtils
import app.dialog.WebPageLauncher
import app.login.ui.AppUpgradeLambda
import app.navigation.MainScreenLambda
import app.ui.compose.DeferredAction
import com.cyrotor.salehousepms.repository.network.resp.User
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import com.cyrotor.salehousepms.ui.mine.MineViewModel
import session.AppSession
import storage.AppStorage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import app.dialog.AppDialogs
import app.dialog.DialogContentLambda
import app.dialog.LoginScreenWrapper
import app.navigation.SettingsAction
import app.widget.DialogWidgets
import com.cyrotor.salehousepms.R
import java.io.File

/**
 * MineSettingActivity's page: the settings NavHost with the menu ("setting"), account cancellation
 * ("logOff"), the policies ("privacy") and the about page ("about").
 */
@Composable
fun MineSettingScreen() {
    // The controller belongs to this screen alone, so these four routes are separate from the main
    // activity's NavHost.
    val navController = rememberNavController()
    NavHost(navController, startDestination = "setting") {
        composable("setting") { SettingMenuPage(navController) }
        composable("logOff") { LogOffPage(navController) }
        composable("privacy") { PrivacyPage(navController) }
        composable("about") { AboutPage(navController) }
    }
}

/** The settings menu. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SettingMenuPage(navController: NavHostController) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Scoping the view model to the activity lets the menu and the logOff page share one
    // MineViewModel instance.
    val viewModel: MineViewModel = viewModel(viewModelStoreOwner = context as ComponentActivity)
    // The user is read once, so whether the cancellation entry and the exit button appear is fixed
    // for the life of this composition.
    val user = remember { AppSession.storage.decodeParcelable("KEY_USER_INFO", User::class.java) }
    // The cache size is computed once, on the first composition, by walking the cache directory.
    // The state holding it is also handed to the clear-cache action.
    val cacheSize = remember { mutableStateOf(cacheSizeText(context)) }
    val showClearCache = remember { mutableStateOf(false) }
    val showLogout = remember { mutableStateOf(false) }
    SettingPage("设置", { (context as? Activity)?.finish() }) {
        SettingRow("清除缓存", cacheSize.value) { showClearCache.value = true }
        SettingRow("隐私政策", "", SettingsAction(navController, 2)::invoke)
        SettingRow("关于我们", "", SettingsAction(navController, 3)::invoke)
        if (user != null) {
            // Cancellation and the exit button are offered only when a user is stored.
            SettingRow("注销账户", "", SettingsAction(navController, 1)::invoke)
            Spacer(Modifier.height(30.dp))
            TextButton(
                onClick = { showLogout.value = true },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).background(Color.White, RoundedCornerShape(8.dp)),
                content = AppUpgradeLambda.ExitButton as @Composable RowScope.() -> Unit,
            )
        }
    }
    if (showClearCache.value) {
        // The "确定清除缓存？" card (DialogContentLambda kind 0): "取消" closes, "确定" clears.
        Dialog(onDismissRequest = { showClearCache.value = false }) {
            // The confirm action is a DeferredAction holding the dialog flag, the context and the
            // cache-size state, with kind 5. The returned content lambda is invoked with
            // currentComposer to compose it inside the Dialog.
            DialogContentLambda({ showClearCache.value = false }, 0, DeferredAction(showClearCache, context, cacheSize, 5)::invoke, 0)
                .invoke(currentComposer, 0)
        }
    }
    if (showLogout.value) {
        // The "确定退出账户？" dialog (DialogWidgets.actionDialog: DialogContentLambda kind 1).
        DialogWidgets.actionDialog({ showLogout.value = false }, {
            // observe ties the callback to lifecycleOwner. The dialog closes on any response
            // before the code is checked.
            viewModel.logout().observe(lifecycleOwner) { response ->
                showLogout.value = false
                // LogoutCoroutine has removed the stored user; MainActivity shows it logged out on resume.
                if (response.code == 0) {
                    (context as? Activity)?.finish()
                } else {
                    // A non-zero code shows the response's message and leaves the menu open.
                    AppUiUtils.showMessage(response.message)
                }
            }
        }, currentComposer, 0)
    }
}

/** Account cancellation ("logOff"): a notice, then the identity check and CompanyUser/CancelAccount. */
@Suppress("UNCHECKED_CAST")
@Composable
fun LogOffPage(navController: NavHostController) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewModel: MineViewModel = viewModel(viewModelStoreOwner = context as ComponentActivity)
    // LoginViewModel also comes from the activity and is handed to the verification dialog along
    // with the phone.
    val loginViewModel: LoginViewModel = viewModel(viewModelStoreOwner = context as ComponentActivity)
    // An empty phone is used when no user is stored.
    val phone = remember { AppSession.storage.decodeParcelable("KEY_USER_INFO", User::class.java)?.telephone.orEmpty() }
    val showVerify = remember { mutableStateOf(false) }
    // Kind 0 of SettingsAction is the back action on all three sub-pages.
    SettingPage("注销账户", SettingsAction(navController, 0)::invoke) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
            Text("注销账户后，账号将无法登录，账号下的信息将被清除且无法恢复。", color = colorResource(R.color.text_black_main), fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            Text("注销需要验证当前账号绑定的手机号。", color = colorResource(R.color.text_black_medium), fontSize = 12.sp)
        }
        Spacer(Modifier.height(30.dp))
        Button(
            onClick = { showVerify.value = true },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_E03333)),
            content = AppUpgradeLambda.LogoutButton as @Composable RowScope.() -> Unit,
        )
    }
    if (showVerify.value) {
        // The identity check: LoginScreenWrapper -> AppDialogs.showPhoneVerifyDialog -> LoginCardSurface ->
        // LoginCardContent ("身份验证", the phone, the code with a Type 3 "获取验证码" and its countdown).
        LoginScreenWrapper(AppDialogs.defaultInstance, { showVerify.value = false }, { codeInput ->
            val code = codeInput.value
            // A blank code, including one made only of spaces, stops here with a prompt and sends
            // no request.
            if (code.isBlank()) {
                AppUiUtils.showMessage("请输入验证码")
            } else {
                // The phone read on entry and the typed code go to cancelAccount. MainScreenLambda
                // with kind 5 receives every response together with the dialog flag, and only code
                // 0 finishes the activity.
                viewModel.cancelAccount(phone, code).observe(lifecycleOwner) { response ->
                    MainScreenLambda(showVerify, 5, context).invoke(response)
                    if (response.code == 0) (context as? Activity)?.finish()
                }
            }
        }, phone, loginViewModel).invoke()
    }
}

/** The user agreement and the privacy policy ("privacy"), opened in the web container. */
@Composable
fun PrivacyPage(navController: NavHostController) {
    val context = LocalContext.current
    // The config is read once. A missing config or a missing policy gives the web launcher an
    // empty path.
    val config = remember { AppStorage.getAppConfig() }
    SettingPage("隐私政策", SettingsAction(navController, 0)::invoke) {
        SettingRow("《用户协议》", "") { WebPageLauncher.open(context, config?.userServiceAgreement?.webPath.orEmpty(), true) }
        SettingRow("《隐私政策》", "") { WebPageLauncher.open(context, config?.privacyPolicy?.webPath.orEmpty(), true) }
    }
}

/** The app's version and filing number ("about"). */
@Composable
fun AboutPage(navController: NavHostController) {
    val context = LocalContext.current
    val versionName = remember {
        // PackageInfo.versionName can be null, so orEmpty keeps the label from showing "null".
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
    val filingNumber = remember { AppStorage.getAppConfig()?.filingNumber.orEmpty() }
    SettingPage("关于我们", SettingsAction(navController, 0)::invoke) {
        Column(Modifier.fillMaxWidth().padding(top = 40.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("当前版本 V$versionName", color = colorResource(R.color.text_black_main), fontSize = 16.sp)
            Spacer(Modifier.height(12.dp))
            Text("备案号：$filingNumber", color = colorResource(R.color.text_black_medium), fontSize = 12.sp)
        }
    }
}

/** A settings page: the title bar over a grey background. */
@Composable
fun SettingPage(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    // The background is set before statusBarsPadding, so the grey fills behind the status bar
    // while the title bar starts below it.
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
        // The label takes the free width, which pushes the value and the row's end against the
        // right edge.
        Text(label, Modifier.weight(1f), color = colorResource(R.color.text_black_main), fontSize = 14.sp)
        Text(value, color = colorResource(R.color.text_black_light), fontSize = 13.sp)
    }
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.color_F1F1F5))
}

/** The size of the app's cache directory, as the menu shows it ("0KB", "12KB", "1.5MB"). */
fun cacheSizeText(context: Context): String {
    // walkBottomUp visits every entry under the cache directory, including those in
    // subdirectories. Only file lengths are summed, so directories add nothing.
    val bytes = context.cacheDir.walkBottomUp().filter(File::isFile).sumOf(File::length)
    // Below 1 MiB, integer division gives whole kilobytes: 1500 bytes shows 1KB, and anything
    // under 1024 bytes shows 0KB. From 1048576 bytes on, the size is in megabytes to one decimal,
    // so 1572864 bytes shows 1.5MB. String.format uses the default locale, so the decimal
    // separator can be a comma.
    return if (bytes < 1024L * 1024L) "${bytes / 1024}KB" else String.format("%.1fMB", bytes / 1024.0 / 1024.0)
}
