/*
 * Tests WebViewActivity under Robolectric. It checks that the activity loads the URL and title
 * from its intent, and that the close button and the page's JsBridge calls finish it. It also
 * follows how a page's file request passes through the camera permission rules. Pages are opened
 * through open(), and the bridge is fetched from the shadow WebView by the interface name it was
 * registered under. The camera tests call the activity's own WebChromeClient and answer the source
 * dialog and the permission request by hand. They then read the permission record that
 * PermissionManager keeps in its preferences.
 */
package com.cyrotor.salehousepms

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.permission.PermissionManager
import com.cyrotor.salehousepms.repository.network.resp.User
import com.cyrotor.salehousepms.ui.web.JsBridge
import com.cyrotor.salehousepms.ui.web.WebViewActivity
import com.tencent.mmkv.MMKV
import main.MainNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import session.AppSession

@RunWith(RobolectricTestRunner::class)
class WebTest {
    @get:Rule
    val host = AppHost.Rule()

    /**
     * Only the URL handed to the WebView is checked, so nothing needs to answer at this address.
     */
    private val url = "http://127.0.0.1:1/h5/page.html"

    private fun open(): WebViewActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.EXTRA_URL, url).putExtra(WebViewActivity.EXTRA_TITLE, "租房房源")
        // Idles for 200 ms so the activity's start-up work has run before the test touches it.
        return AppHost.start(WebViewActivity::class.java, intent).get().also { AppHost.idle(200) }
    }

    private fun bridge(activity: WebViewActivity) =
        shadowOf(activity.webView).getJavascriptInterface(WebViewActivity.JS_INTERFACE) as JsBridge

    @Test
    fun loadsItsUrlAndTheCloseButtonFinishes() {
        val activity = open()
        assertEquals(url, shadowOf(activity.webView).lastLoadedUrl)
        // Depth-first search of the view tree for a TextView whose text equals the string exactly.
        // The first match wins, and the result is null if nothing matches.
        fun find(v: android.view.View, text: String): TextView? = when (v) {
            is TextView -> v.takeIf { it.text == text }
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
            else -> null
        }
        assertNotNull(find(activity.window.decorView, "租房房源"))
        // The close control is found by its text, so it has to be a TextView (a Button counts)
        // showing exactly 关闭.
        find(activity.window.decorView, "关闭")!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bridgeClosesThePageAndEndsAnExpiredSession() {
        val page = open()
        // The bridge method is called directly rather than from JavaScript; the idle lets any work
        // it posts run before the check.
        bridge(page).jsCall_closePage()
        AppHost.idle(200)
        assertTrue(page.isFinishing)

        AppHost.consented()
        // A stored user with token "t" is written before launch, so the session has a token for
        // the expiry to clear.
        MMKV.defaultMMKV().encode("KEY_USER_INFO", User(token = "t", imAccount = null))
        AppHost.launch()
        val second = open()
        // The page reports an expired token. The page finishes, the token is cleared and
        // navigation lands on the login route, as a Code 102 reply does in NetworkTest.
        bridge(second).jsCall_tokenExpired()
        AppHost.idle(500)
        assertTrue(second.isFinishing)
        assertNull(AppSession.loginToken())
        assertEquals("login", MainNavigation.navController?.currentDestination?.route)
    }

    /**
     * Filled by the ValueCallback handed to the chooser with the URIs returned to the page; it
     * stays null until the request is answered.
     */
    private var chosen: Array<Uri>? = null

    /** The page asks for a file; the source dialog's camera item is picked. */
    private fun pickCamera(activity: WebViewActivity) {
        // FileChooserParams is abstract, so the test builds one for a single image file with
        // capture turned off.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // Calls the activity's own WebChromeClient, as a page's file input would.
        shadowOf(activity.webView).webChromeClient!!
            .onShowFileChooser(activity.webView, ValueCallback { chosen = it }, params)
        // Item 0 of the source dialog is the camera choice.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }
        AppHost.idle(300)
    }

    @Test
    fun cameraUploadAsksThePermissionAndReturnsThePhoto() {
        val activity = open()
        pickCamera(activity)
        // The tip banner is up and the system asks for the camera.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PermissionTipDialog"))
        // Robolectric records the request instead of showing a system prompt, and the test answers
        // it below.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // 0 is PERMISSION_GRANTED, and the grant above makes the permission check agree with this
        // result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        AppHost.idle(300)
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // Returns RESULT_OK with no data intent, so the URI handed back to the page has to come
        // from the activity itself. It is checked to lie under FILE_AUTHORITY.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)
        AppHost.idle(300)
        assertEquals(WebViewActivity.FILE_AUTHORITY, chosen!!.single().authority)
        // The outcome of the request is recorded under the permission's name in
        // PermissionManager's preferences.
        assertTrue(PermissionManager.store.preferences!!.contains(Manifest.permission.CAMERA))
    }

    @Test
    fun cameraPermissionRules() {
        val camera = Manifest.permission.CAMERA
        // Opens a page and writes a camera denial made millisAgo into PermissionManager's store: a
        // false flag under the permission's name and the time under DeniedTime[...]. It then sets
        // whether Android would show a rationale and asks for the camera through the chooser.
        fun deniedBefore(millisAgo: Long, rationale: Boolean): WebViewActivity {
            val activity = open()
            PermissionManager.store.preferences!!.edit().putBoolean(camera, false)
                .putLong("DeniedTime[$camera]", System.currentTimeMillis() - millisAgo).commit()
            shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, rationale)
            pickCamera(activity)
            return activity
        }
        // Denied within 48 h: no new request, the dialog that leads to the settings.
        deniedBefore(60_000, rationale = true).let {
            assertNotNull(it.supportFragmentManager.findFragmentByTag("PermissionDialogFragment"))
            assertNull(shadowOf(it).lastRequestedPermission)
        }
        // Denied for good (no rationale any more): the same dialog, however long ago.
        deniedBefore(3 * 86_400_000L, rationale = false).let {
            assertNotNull(it.supportFragmentManager.findFragmentByTag("PermissionDialogFragment"))
            assertNull(shadowOf(it).lastRequestedPermission)
        }
        // Denied more than 48 h ago with a rationale: asked again; denied for good now: the dialog.
        deniedBefore(3 * 86_400_000L, rationale = true).let {
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(camera, request.requestedPermissions.single())
            // The rationale is turned off before answering, so the denial given as -1
            // (PERMISSION_DENIED) counts as permanent.
            shadowOf(it.packageManager).setShouldShowRequestPermissionRationale(camera, false)
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
            AppHost.idle(300)
            assertNotNull(it.supportFragmentManager.findFragmentByTag("PermissionDialogFragment"))
        }
    }
}
