package com.cyrotor.salehousepms

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsOnHomeWithTheCityPlaceholder() {
        AppHost.consented()
        AppHost.launch()
        compose.onNodeWithText("请选择城市").assertExists()
    }

    @Test
    fun moduleGridShowsTheConfigAndATileOpensItsPage() {
        AppHost.consented()
        val activity = AppHost.launch().get()
        compose.waitUntil(10_000) { AppHost.idle(50); compose.onAllNodesWithText("租房房源").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(4, compose.onAllNodesWithTag("homeModule").fetchSemanticsNodes().size)
        compose.onNodeWithText("租房房源").performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/h5/module.html?m=rent"))
        assertEquals("租房房源", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
    }
}
