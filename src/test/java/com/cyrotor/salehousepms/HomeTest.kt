/*
 * Checks Home's layout and its module grid. The first test applies a 63 px status-bar inset to the
 * decor view and expects the city row to move down by exactly that inset in dp. The second waits
 * for four module tiles loaded from the BackendStub server and checks that a tile opens
 * WebViewActivity with its URL and title.
 */
package com.cyrotor.salehousepms

import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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
    fun startsOnHomeWithTheCityPlaceholderBelowTheStatusBar() {
        AppHost.consented()
        val activity = AppHost.launch().get()
        compose.onNodeWithText("请选择城市").assertExists()
        // The row's top before any inset arrives serves as the baseline.
        val top = compose.onNodeWithTag("homeCity").getBoundsInRoot().top
        compose.runOnUiThread {
            val insets = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0)).build()
            ViewCompat.dispatchApplyWindowInsets(activity.window.decorView, insets)
        }
        // Pixels are converted to dp by dividing by density: at density 2.0, 63 px is 31.5 dp, so
        // the row must sit 31.5 dp lower.
        compose.onNodeWithTag("homeCity").assertTopPositionInRootIsEqualTo(top + (63 / activity.resources.displayMetrics.density).dp)
    }

    @Test
    fun moduleGridShowsTheConfigAndATileOpensItsPage() {
        AppHost.consented()
        val activity = AppHost.launch().get()
        // Each poll also idles AppHost for 50 ms so that the module config reply is delivered and
        // drawn.
        compose.waitUntil(10_000) { AppHost.idle(50); compose.onAllNodesWithText("租房房源").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(4, compose.onAllNodesWithTag("homeModule").fetchSemanticsNodes().size)
        compose.onNodeWithText("租房房源").performClick()
        // Robolectric records the start instead of launching the page, so the intent is read back
        // here.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/h5/module.html?m=rent"))
        assertEquals("租房房源", page.getStringExtra(WebViewActivity.EXTRA_TITLE))
    }
}
