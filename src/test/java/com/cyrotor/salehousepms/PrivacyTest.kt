/*
 * Drives the privacy consent screens through Compose semantics: the first-run dialog and its
 * checkbox, the exit button, the update prompt shown for an older agreed version, and the two
 * links inside one line of text. Stored consent is read back through UserPrefs. The links are
 * checked by the WebViewActivity intents they start. Each test launches the app through AppHost,
 * and the empty compose rule attaches to whatever activity that starts.
 */
package com.cyrotor.salehousepms

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import app.prefs.UserPrefs
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Clicks one link inside a single Text node. The node's layout is fetched through its
     * GetTextLayoutResult action, and the box of the character just after the link's start is
     * clicked. For 《用户协议》 that is the first character after the 《, inside the link rather than on
     * its edge. If the link is not in the text, indexOf gives -1 and the first character of the
     * line is clicked instead.
     */
    private fun clickLink(text: String, link: String) {
        val node = compose.onNodeWithText(text)
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val box = layouts[0].getBoundingBox(text.indexOf(link) + 1)
        node.performTouchInput { click(Offset(box.center.x, box.center.y)) }
    }

    @Test
    fun firstRunConsentNeedsTheTickAndIsStoredOnce() {
        AppHost.launch()
        compose.onNodeWithTag("privacyDialog").assertExists()
        // Agreeing before the box is ticked must store nothing and leave the dialog up.
        compose.onNodeWithText("同意并继续").performClick()
        assertFalse(UserPrefs.isPrivacyAgreed())
        // The tick box is found by its Checkbox semantics role, not by text.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        compose.onNodeWithText("同意并继续").performClick()
        assertTrue(UserPrefs.isPrivacyAgreed())
        // First consent stores version 1, which newerPolicyShowsTheUpdatedDialog treats as the
        // current policy.
        assertEquals(1, UserPrefs.getAgreedVersion())
        compose.onNodeWithTag("privacyDialog").assertDoesNotExist()
        // Not asked again at the next start.
        AppHost.launch()
        compose.onNodeWithTag("privacyDialog").assertDoesNotExist()
        compose.onNodeWithTag("policyUpdateDialog").assertDoesNotExist()
    }

    @Test
    fun disagreeingExits() {
        val activity = AppHost.launch().get()
        compose.onNodeWithText("不同意并退出APP").performClick()
        assertTrue(activity.isFinishing)
        assertFalse(UserPrefs.isPrivacyAgreed())
    }

    @Test
    fun newerPolicyShowsTheUpdatedDialog() {
        // An agreed version of 0 is below the 1 stored on first consent, so launch shows the
        // update prompt instead of the first-run dialog.
        UserPrefs.setPrivacyAgreed(0)
        AppHost.launch()
        compose.onNodeWithText("隐私政策更新提示").assertExists()
        // Takes the clickable node whose text is exactly 查看 and excludes any node that also
        // carries a 《…》 policy title.
        compose.onNode(hasText("查看") and hasClickAction() and !hasText("《", substring = true)).performClick()
        // Viewing the updated policy counts as agreeing: the version moves up to 1 and the prompt
        // closes.
        assertEquals(1, UserPrefs.getAgreedVersion())
        compose.onNodeWithTag("policyUpdateDialog").assertDoesNotExist()
    }

    @Test
    fun eachPolicyLinkOpensItsOwnPage() {
        val activity = AppHost.launch().get()
        val line = "您已阅读并同意《隐私政策》及《用户协议》"
        clickLink(line, "《用户协议》")
        // nextStartedActivity hands out started intents in order, so the second read below sees
        // only the privacy policy's intent.
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component?.className)
        assertTrue(agreement.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/h5/user-agreement.html"))
        clickLink(line, "《隐私政策》")
        val policy = shadowOf(activity).nextStartedActivity
        assertTrue(policy.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/h5/privacy-policy.html"))
    }
}
