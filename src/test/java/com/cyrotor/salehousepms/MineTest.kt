/*
 * Tests the Mine area with a user already logged in. loggedIn gets a real token from the
 * BackendStub server over HTTP, in the same steps the login screen takes, and stores the user in
 * session storage, so each test can open the profile or settings screens at once. The tests check
 * that the profile shows the user's name and phone, and that settings clear the cache, open the
 * privacy policy page and log out. They also check that account cancellation needs the right SMS
 * code and ends on MainActivity.
 */
package com.cyrotor.salehousepms

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import com.cyrotor.salehousepms.repository.network.resp.User
import com.cyrotor.salehousepms.ui.MainActivity
import com.cyrotor.salehousepms.ui.mine.MineInfoActivity
import com.cyrotor.salehousepms.ui.mine.MineSettingActivity
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.AppSession

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val phone = "13800138000"

    /**
     * Posts JSON synchronously on the test thread; the !! fails if the reply has no body.
     */
    private fun post(path: String, json: String): String {
        val request = Request.Builder().url("http://127.0.0.1:${AppHost.backend.port()}/api/$path")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().body!!.string()
    }

    /** Logs in at the stand-in as the app does and stores the user. */
    private fun loggedIn() {
        AppHost.consented()
        // Asks the server for a code; lastCode then reads back the login code it generated for
        // this phone.
        post("Common/SendSMSVerificationCode", """{"Telephone":"$phone","Type":0}""")
        val code = AppHost.backend.lastCode(phone, BackendStub.TYPE_LOGIN)
        val answer = post("CompanyUser/VerificationCodeLogin", """{"Telephone":"$phone","VerificationCode":"$code","DeviceCode":""}""")
        // Takes the token from the reply by pattern. Only lowercase hex tokens match, and the !!
        // fails when none is found.
        val token = Regex("\"Token\":\"([0-9a-f]+)\"").find(answer)!!.groupValues[1]
        AppSession.storage.encode("KEY_USER_INFO", User(token = token, telephone = phone, name = "张经理", imAccount = null))
    }

    /**
     * Starts an activity directly with an explicit intent and registers it with AppHost, so the
     * rule closes it.
     */
    private fun <T : android.app.Activity> start(type: Class<T>) =
        AppHost.start(type, Intent(ApplicationProvider.getApplicationContext(), type)).get()

    private fun waitFor(condition: () -> Boolean) {
        // Polls up to 50 times with 100 ms of idling each, about five seconds, and returns quietly
        // on timeout; callers assert afterwards, so a timeout still fails the test.
        repeat(50) { if (condition()) return; AppHost.idle(100) }
    }

    @Test
    fun profilePageShowsTheUser() {
        loggedIn()
        val main = AppHost.launch().get()
        compose.onNodeWithText("我的").performClick()
        compose.onNodeWithText("个人信息").performClick()
        // The click only records the start; the page is started on its own below so its texts can
        // be read.
        assertEquals(MineInfoActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val texts = AppHost.texts(start(MineInfoActivity::class.java))
        assertTrue(texts.containsAll(listOf("张经理", phone)))
    }

    @Test
    fun settingsClearTheCacheAndLogOut() {
        loggedIn()
        val settings = start(MineSettingActivity::class.java)
        compose.onNodeWithText("清除缓存").performClick()
        compose.onNodeWithText("确定清除缓存？").assertExists()
        compose.onNodeWithText("确定").performClick()
        // Once the cache is cleared, the size label reads 0KB.
        compose.onNodeWithText("0KB").assertExists()
        compose.onNodeWithText("隐私政策").performClick()
        compose.onNodeWithText("《隐私政策》").performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        // Back leaves the privacy screen before the logout row is clicked.
        compose.runOnUiThread { settings.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("退出当前账户").performClick()
        compose.onNodeWithText("确定").performClick()
        waitFor { AppSession.loginToken() == null }
        assertNull(AppSession.loginToken())
    }

    @Test
    fun accountCancellationWithAnSmsCode() {
        loggedIn()
        val settings = start(MineSettingActivity::class.java)
        compose.onNodeWithText("注销账户").performClick()
        // The second match is clicked, the first being the row that was just tapped.
        compose.onAllNodesWithText("注销账户")[1].performClick()
        compose.onNodeWithText("身份验证").assertExists()
        compose.onNodeWithText("获取验证码").performClick()
        waitFor { AppHost.backend.lastCode(phone, BackendStub.TYPE_CANCEL) != null }
        // A wrong code goes in first to check the error toast, then the real one read from the
        // server.
        compose.onNodeWithText("请输入验证码").performTextInput("000000")
        compose.onNodeWithText("确定").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        // The field is now found by the code typed into it.
        compose.onNodeWithText("000000").performTextClearance()
        compose.onNodeWithText("请输入验证码").performTextInput(AppHost.backend.lastCode(phone, BackendStub.TYPE_CANCEL)!!)
        compose.onNodeWithText("确定").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "账号注销成功" }
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast())
        assertNull(AppSession.loginToken())
        // After cancellation the settings screen starts MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }
}
