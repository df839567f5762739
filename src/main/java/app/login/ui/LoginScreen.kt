/*
 * Draws the SMS login page and connects it to two view models. The activity-scoped MainViewModel
 * supplies the city and is refreshed after login; LoginViewModel sends codes and logs in. The
 * field texts are saved with rememberSaveable, while the tick, the code-button label and its
 * enabled flag live only in remember. A 60-second CountdownTimer drives that label and flag. Each
 * login tap starts a fresh LiveData: its result shows a toast, and on code 0 it refreshes Home and
 * pops the back stack.
 */
package app.login.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.base.AppUiUtils
import app.base.CountdownTimer
import app.dialog.CallbackObserver
import app.dialog.CodeResendHandler
import app.dialog.CountdownTickHandler
import app.home.DeferredAction
import app.home.HomeStatsContent
import app.livedata.LiveDataBuilders
import app.ui.MultiPurposeLambda
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import main.MainNavigation

/**
 * The "login" route: SMS login. MainViewModel is the activity's (Home reads the login state from
 * it); LoginViewModel belongs to the route's back-stack entry and comes from the activity's
 * factory, as hiltViewModel() would give it.
 */
@Composable
fun LoginRoute() {
    // The composition's context may be wrapped, so findActivity walks the base contexts; the cast
    // fails if none of them is a ComponentActivity.
    val activity = LocalContext.current.findActivity() as ComponentActivity
    // With the activity as store owner, this screen shares one instance with every other screen of
    // the activity instead of holding its own.
    val mainViewModel: MainViewModel = viewModel(viewModelStoreOwner = activity)
    // Only the factory comes from the activity; the store is the default owner, so popping the
    // route clears this view model.
    val loginViewModel: LoginViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    LoginScreen(loginViewModel, mainViewModel)
}

/**
 * Phone and code fields, "获取验证码" (needs a city; 60 s countdown once sent), the agreement tick and
 * "登录". A successful login refreshes Home's login state and goes back.
 */
@Composable
fun LoginScreen(viewModel: LoginViewModel, mainViewModel: MainViewModel) {
    // LiveData observers tied to this owner get results only while it is at least started, and
    // they are removed once it is destroyed.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Saved with the back-stack entry, so the fields keep their text across a trip to the city page.
    val phone = rememberSaveable { mutableStateOf("") }
    // Written by the phone field's change handler along with phone. Because it is only remembered,
    // it resets after recreation while phone keeps its text.
    val phoneFilled = remember { mutableStateOf(false) }
    val code = rememberSaveable { mutableStateOf("") }
    // Not saved, so the tick returns to unchecked after recreation or after a trip to the city
    // page.
    val agreed = remember { mutableStateOf(false) }
    // The label and the enabled flag are both handed to the timer's two handlers, which change the
    // send button as the countdown runs.
    val codeLabel = remember { mutableStateOf("获取验证码") }
    val codeEnabled = remember { mutableStateOf(true) }
    // Remembered so that recomposition keeps a single timer. A recreated page starts with a new,
    // idle timer and an enabled button.
    val timer = remember {
        CountdownTimer(CountdownTickHandler(codeEnabled, codeLabel, 0), CodeResendHandler(codeEnabled, codeLabel, 0), 60_000L)
    }
    // Keyed on the timer, so leaving the page cancels the countdown and no handler writes to the
    // states of a composition that is gone.
    DisposableEffect(timer) { onDispose { timer.cancel() } }
    // One color set serves both fields: transparent containers and one indicator color whether
    // focused or not, so focus changes neither the background nor the underline.
    val fieldColors = TextFieldDefaults.colors(
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        cursorColor = colorResource(R.color.color_E03333),
        focusedIndicatorColor = colorResource(R.color.color_F1F1F5),
        unfocusedIndicatorColor = colorResource(R.color.color_F1F1F5),
    )

    // Fills the screen with white and 24 dp side margins. The children follow in order: title,
    // city row, divider, phone, code, agreement and login button.
    Column(Modifier.fillMaxSize().background(Color.White).padding(horizontal = 24.dp)) {
        Text(
            "手机验证码登录",
            Modifier.padding(top = 48.dp, bottom = 32.dp),
            color = colorResource(R.color.text_black_main), fontSize = 22.sp,
        )
        // The city sets the cityCode header; a code can only be sent once one is chosen.
        Row(
            Modifier.fillMaxWidth().height(44.dp)
                .clickable { MainNavigation.navController?.navigate("city") },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 pushes the city name and the arrow to the end of the row.
            Text(
                "当前城市", Modifier.weight(1f),
                color = colorResource(R.color.text_black_light), fontSize = 14.sp,
            )
            // Runs HomeStatsContent kind 6 over mainViewModel.cityInfo directly in the current
            // composition, with no changed hints, to show the chosen city.
            HomeStatsContent(mainViewModel.cityInfo, 6).invoke(currentComposer, 0)
            Spacer(Modifier.width(6.dp))
            (LoginScreenLambda.ArrowIcon as @Composable () -> Unit)()
        }
        HorizontalDivider(color = colorResource(R.color.color_F1F1F5))
        // At most 11 characters are kept (CountdownTickHandler type 1 is the phone field's input).
        TextField(
            value = phone.value,
            onValueChange = CountdownTickHandler(phoneFilled, phone, 1),
            modifier = Modifier.fillMaxWidth().testTag("login_phone"),
            placeholder = LoginScreenLambda.PhoneHint as @Composable () -> Unit,
            leadingIcon = LoginScreenLambda.PhoneIcon as @Composable () -> Unit,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
            colors = fieldColors,
        )
        // Unlike the phone field, the code field keeps every character typed; its trailing slot
        // holds the send button.
        TextField(
            value = code.value,
            onValueChange = { code.value = it },
            modifier = Modifier.fillMaxWidth().testTag("login_code"),
            placeholder = LoginScreenLambda.CodeHint as @Composable () -> Unit,
            leadingIcon = LoginScreenLambda.PasswordIcon as @Composable () -> Unit,
            trailingIcon = {
                // Disabled while counting down; DeferredAction id 2 checks the city and sends a
                // Type 0 code, and CodeSendCallback starts the countdown.
                Button(
                    onClick = DeferredAction(mainViewModel, viewModel, lifecycleOwner, phone, timer, 2),
                    modifier = Modifier.testTag("login_get_code"),
                    enabled = codeEnabled.value,
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.color_505C93),
                        disabledContainerColor = colorResource(R.color.color_888888),
                    ),
                ) { MultiPurposeLambda(5, codeLabel).ButtonContent(this) }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
            colors = fieldColors,
        )
        // The whole row toggles the tick, so a tap on the agreement text works too. A tap on the
        // box itself goes to the checkbox's own handler.
        Row(
            Modifier.padding(top = 16.dp).clickable { agreed.value = !agreed.value },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = agreed.value,
                onCheckedChange = { agreed.value = it },
                modifier = Modifier.size(32.dp).testTag("login_agree"),
                colors = CheckboxDefaults.colors(
                    checkedColor = colorResource(R.color.color_E03333),
                    uncheckedColor = colorResource(R.color.color_888888),
                ),
            )
            Text(
                "我已阅读并同意《用户协议》及《隐私政策》",
                color = colorResource(R.color.text_black_light), fontSize = 12.sp,
            )
        }
        Spacer(Modifier.height(32.dp))
        // Each tap builds and observes a new LiveData, so every tap starts its own login run and
        // gets its own toast.
        Button(
            onClick = {
                // LoginFlowCoroutine checks phone, code and agreement in turn (code -2 with the
                // message), then logs in; SmsLoginCoroutine stores the user.
                LiveDataBuilders.liveData<CommonResp<*>> {
                    // The field values are read at tap time, so the run checks what the fields
                    // held when the button was pressed.
                    LoginFlowCoroutine(this, viewModel, phone.value, code.value, agreed.value)
                }.observe(lifecycleOwner, CallbackObserver(0) { resp: CommonResp<*> ->
                    if (resp.code == 0) {
                        AppUiUtils.showToast("登录成功")
                        // The shared view model is refreshed before the pop, so Home shows the
                        // signed-in state when it comes back into view.
                        mainViewModel.refreshLoginState()
                        // With no controller set, the call does nothing and the page stays open
                        // after a successful login.
                        MainNavigation.navController?.popBackStack()
                    } else {
                        // Every non-zero code shows its message as the toast and leaves the page
                        // open for another try.
                        AppUiUtils.showToast(resp.message)
                    }
                })
            },
            modifier = Modifier.fillMaxWidth().height(48.dp).testTag("login_submit"),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_E03333)),
            content = AppUpgradeLambda.LoginButton as @Composable RowScope.() -> Unit,
        )
    }
}

/**
 * Walks wrapper contexts down to their base until it reaches an Activity; a context that is
 * neither an Activity nor a wrapper gives null. Because the function is tailrec, the walk runs as
 * a loop.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
