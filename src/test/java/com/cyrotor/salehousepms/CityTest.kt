/*
 * Runs the city picker end to end against the BackendStub server. A valid pick is saved to the
 * config and to session storage and is still shown after a restart. A city without a code shows an
 * error toast, keeps the picker open and leaves the config's city code empty.
 */
package com.cyrotor.salehousepms

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import session.AppSession

@RunWith(RobolectricTestRunner::class)
class CityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls for up to 15 seconds until at least one node shows the text; waitUntil throws if it
     * never appears.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(15000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openCityList(): ActivityScenario<MainActivity> {
        // consented also starts the server, so app.baseUrl is set before the activity makes its
        // first request.
        AppHost.consented()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor("请选择城市")
        compose.onNodeWithText("请选择城市").performClick()
        waitFor("北京")
        return scenario
    }

    @Test
    fun pickedCityIsSavedAndShownOnHome() {
        val scenario = openCityList()
        compose.onNodeWithText("北京").performClick()
        waitFor("首页")
        compose.onNodeWithText("北京").assertExists()
        scenario.onActivity { assertEquals("beijing", it.viewModel.config.cityCode) }
        // The picked city is also stored as a parcelable under KEY_CITY_INFO.
        assertEquals("北京", AppSession.storage.decodeParcelable("KEY_CITY_INFO", CityResp::class.java)?.cityName)
        // After a restart the chosen city is still shown.
        scenario.close()
        ActivityScenario.launch(MainActivity::class.java)
        waitFor("北京")
    }

    @Test
    fun cityWithoutCodeShowsErrorAndChangesNothing() {
        val scenario = openCityList()
        compose.onNodeWithText("拉萨（数据不全）").performClick()
        compose.waitForIdle()
        assertEquals("城市数据异常，请联系管理员", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("选择城市").assertExists()
        // The code is still empty, which shows the failed pick wrote nothing.
        scenario.onActivity { assertEquals("", it.viewModel.config.cityCode) }
    }
}
