/*
 * Drives the login screen on MainActivity against the BackendStub server. The first test runs an
 * SMS login that must pick a city first, waits out the resend countdown, tries a wrong code and
 * then the real one, and ends with the user's counts loaded. The second points requests at an
 * unused port and expects the network error toast. The third checks LoginViewModel's phone-number
 * rules.
 */
package com.cyrotor.salehousepms

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import backend.BackendStub
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.ui.MainActivity
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import main.Counts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val phone = "13800138000"

    /**
     * Each poll runs the main looper and sleeps 20 ms so that replies from network threads get
     * posted and run; it gives up after 10 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        condition()
    }

    /**
     * Only the latest toast is compared, so a newer toast replaces the text being matched.
     */
    private fun waitToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    private fun openLogin(): MainActivity {
        AppHost.consented()
        val activity = AppHost.launch().get() as MainActivity
        compose.onNodeWithText("登录").performClick()
        return activity
    }

    /**
     * Sets both the shown city and the request city code directly, skipping the city screen.
     */
    private fun chooseCity(activity: MainActivity) = compose.runOnUiThread {
        activity.viewModel.cityInfo.value = CityResp("beijing", "beijing", "北京", "110000", "B")
        activity.viewModel.config.cityCode = "beijing"
    }

    @Test
    fun smsLoginStoresTheUserAndHomeShowsTheCounts() {
        val activity = openLogin()
        compose.onNodeWithTag("login_phone").performTextInput(phone)
        compose.onNodeWithTag("login_get_code").performClick()
        // Asking for a code with no city chosen only gives the choose-city toast.
        waitToast("请选择城市")
        // To the city page and back: the typed phone stays.
        compose.onNodeWithText("请选择城市").performClick()
        waitUntil { compose.onAllNodesWithText("北京").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("北京").performClick()
        waitUntil { compose.onAllNodesWithTag("login_phone").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("login_phone").assertTextContains(phone)
        compose.onNodeWithTag("login_get_code").performClick()
        waitToast("验证码已发送，请注意查收")
        compose.onNodeWithTag("login_get_code").assertIsNotEnabled()
        // Advances the looper's clock 61 seconds, past the countdown that keeps the button
        // disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        compose.onNodeWithTag("login_get_code").assertTextEquals("重新获取").assertIsEnabled()
        compose.onNodeWithTag("login_agree").performClick()
        compose.onNodeWithTag("login_code").performTextInput("000000")
        compose.onNodeWithTag("login_submit").performClick()
        waitToast("验证码错误")
        compose.onNodeWithTag("login_code").performTextClearance()
        // lastCode reads the code the server generated for this phone and login type, so the test
        // needs no fixed code.
        compose.onNodeWithTag("login_code").performTextInput(AppHost.backend.lastCode(phone, BackendStub.TYPE_LOGIN))
        compose.onNodeWithTag("login_submit").performClick()
        waitUntil { activity.viewModel.isLoggedIn.value }
        // The counts of the logged-in user fill the cards.
        waitUntil { activity.viewModel.counts.value != Counts(0, 0, 0, 0, 0, 0) }
        assertEquals(Counts(120, 17, 12, 5, 3, 7), activity.viewModel.counts.value)
        compose.onNodeWithText("剩余发布量").assertExists()
    }

    @Test
    fun aFailedRequestShowsTheNetworkErrorFallback() {
        // Keeps the URL an earlier server start set, if any, so the finally block can restore it.
        val served = System.getProperty("app.baseUrl")
        // Starts the server first, so its lazy init cannot overwrite the URL set on the next line.
        AppHost.backend
        // Points the app at a port other than the server's, so the request fails.
        System.setProperty("app.baseUrl", "http://127.0.0.1:1/api/")
        try {
            val activity = openLogin()
            chooseCity(activity)
            compose.onNodeWithTag("login_phone").performTextInput(phone)
            compose.onNodeWithTag("login_get_code").performClick()
            waitToast("网络异常")
        } finally {
            // If no URL was saved, the URL is rebuilt from the running server's port.
            System.setProperty("app.baseUrl", served ?: AppHost.backend.let { "http://127.0.0.1:${it.port()}/api/" })
        }
    }

    @Test
    fun phoneRules() {
        AppHost.consented()
        val activity = AppHost.launch().get() as MainActivity
        // Gets the activity-scoped LoginViewModel directly so validatePhone can be tested without
        // the UI.
        val model = androidx.lifecycle.ViewModelProvider(activity)[LoginViewModel::class.java]
        fun check(phone: String) = model.validatePhone(phone)
        // The result pairs a pass flag with a message that is empty on success. Seven and twelve
        // digits give the length message, and an 11-digit number starting with 2 gives the format
        // message.
        assertEquals(true to "", check(phone))
        assertEquals(false to "请输入11位手机号码", check("1380013"))
        assertEquals(false to "手机号码输入格式不正确", check("23800138000"))
        assertEquals(false to "请输入11位手机号码", check("138001380001"))
    }
}
