/*
 * Builds the Mine tab. It has an entry point that takes an explicit composer, a MinePage header
 * that shows the stored user or a login prompt, and entry rows for the profile and settings pages.
 * The user is read from storage again whenever the lifecycle state changes. Entry actions are
 * AppHelperAction objects built from the context and a kind number.
 */
package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.login.ui.LoginScreenLambda
import app.navigation.AppHelperAction
import com.cyrotor.salehousepms.repository.network.resp.User
import main.MainNavigation
import session.AppSession
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.activityViewModel
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.mine.MineViewModel

/**
 * The Mine page, as its callers hand it a composer (default bit 0: the view model comes from the
 * activity).
 */
fun MineScreen(viewModel: MineViewModel?, composer: Composer?, changed: Int, defaults: Int) {
    // The lambda is cast to (Composer, Int) -> Unit and run with the caller's composer and changed
    // flags. The activity's view model is used when bit 0 of defaults is set or no view model is
    // passed. For example, defaults 1 with a non-null view model still uses the activity's one.
    val content: @Composable () -> Unit = {
        MinePage(if (defaults and 1 != 0 || viewModel == null) activityViewModel() else viewModel)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer!!, changed)
}

@Composable
fun MinePage(viewModel: MineViewModel) {
    val context = LocalContext.current
    // The stored user is read again each time the page resumes (after login, logout or cancellation).
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    // Keying remember on lifecycleState makes every state transition, not only a resume, read the
    // stored user again.
    val user = remember(lifecycleState) {
        AppSession.storage.decodeParcelable("KEY_USER_INFO", User::class.java)
    }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.color_F4F6F9))) {
        Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
            Text("我的", color = colorResource(R.color.text_black_main), fontSize = 18.sp)
            Spacer(Modifier.height(16.dp))
            // With a stored user, the header shows name and phone. Without one, the prompt
            // navigates to "login" through the published controller, and a tap does nothing if no
            // controller is set.
            if (user != null) {
                Text(user.name, color = colorResource(R.color.text_black_main), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                Text(user.telephone, color = colorResource(R.color.text_black_medium), fontSize = 14.sp)
            } else {
                Text(
                    "未登录，点击登录",
                    Modifier.clickable { MainNavigation.navController?.navigate("login") },
                    color = colorResource(R.color.text_black_main), fontSize = 18.sp
                )
            }
        }
        Spacer(Modifier.height(10.dp))
        // A new AppHelperAction is built on every recomposition, so the click handler passed to
        // each row is a fresh object each time.
        MineEntry("个人信息", AppHelperAction(context, 4)::invoke)
        MineEntry("设置", AppHelperAction(context, 5)::invoke)
    }
}

/** One entry line of the Mine page. */
@Suppress("UNCHECKED_CAST")
@Composable
fun MineEntry(label: String, onClick: () -> Unit) {
    // padding comes after clickable, so the padded area belongs to the tap target.
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, Modifier.weight(1f), color = colorResource(R.color.text_black_main), fontSize = 15.sp)
        (LoginScreenLambda.ArrowIcon as @Composable () -> Unit)()
    }
    // Like the profile rows, each entry draws its own inset divider below it.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.color_F1F1F5))
}
