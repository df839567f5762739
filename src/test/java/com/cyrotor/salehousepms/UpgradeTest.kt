/*
 * Exercises the in-app upgrade flow against the backend's upgrade_1000 data and two local HTTP
 * servers. It covers which dialog a min/latest pair brings up, and how the APK download pauses,
 * resumes with a Range request, replaces a stale partial file and reports failed replies. Each
 * test sets the version data through version(), launches the app, waits for dialog text while
 * idling the app, and clicks the Compose buttons. resetVersion drops the override after every
 * test. Finished downloads are read at UpdateManager.apkPath(201), and the partial file sits at
 * that path plus ".temp".
 */
package com.cyrotor.salehousepms

import androidx.activity.ComponentDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.update.UpdateManager
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun resetVersion() = AppHost.backend.resetOverrides()

    /**
     * The "{base}" in the default URL becomes the backend's own address when the data is served,
     * so the default points at the backend's APK download.
     */
    private fun version(min: Int, latest: Int, url: String = "{base}/download/app-release.apk") =
        AppHost.backend.override("upgrade_1000", """{"android":{"min":$min,"latest":$latest,"message":"新功能","upgradeUrl":"$url"}}""")

    /**
     * Counts matching nodes instead of asserting, so a missing text gives false rather than a
     * failure.
     */
    private fun shows(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /**
     * Each poll idles the app for 50 ms, so its pending work runs between checks; the wait gives
     * up after 20 seconds.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) { AppHost.idle(50); shows(text) }

    /**
     * Presses back on the newest dialog through its own OnBackPressedDispatcher, then idles so any
     * dismissal has taken effect before the next check.
     */
    private fun back() {
        (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
        AppHost.idle(200)
    }

    @Test
    fun belowMinIsForcedBelowLatestIsOptionalElseNothing() {
        AppHost.consented()
        // Both min and latest are 200, so the installed version is below the minimum: no cancel
        // button is shown, and back leaves the dialog up.
        version(min = 200, latest = 200)
        AppHost.launch()
        waitFor("有新版本更新")
        assertTrue(!shows("取消"))
        back()
        assertTrue(shows("有新版本更新"))
        AppHost.close()

        // Only latest, 200, is above the installed version, so the update is optional: cancel is
        // offered and back dismisses the dialog.
        version(min = 0, latest = 200)
        AppHost.launch()
        waitFor("有新版本更新")
        assertTrue(shows("取消"))
        back()
        assertTrue(!shows("有新版本更新"))
        AppHost.close()

        // Latest 100 is not above the installed version, so nothing is shown. Together with the
        // cases above, this puts the installed version at 100 or more but below 200.
        version(min = 0, latest = 100)
        AppHost.launch()
        assertTrue(!shows("有新版本更新"))
    }

    @Test
    fun downloadPausesResumesWithRangeAndInstalls() {
        // Reference bytes from the backend's download, which the slow server replays and the
        // finished file is compared against.
        val apk = URL("http://127.0.0.1:${AppHost.backend.port()}/download/app-release.apk").readBytes()
        // Range header of every request, null where there was none. Copy-on-write because the
        // server's handler threads add while the test thread reads.
        val ranges = CopyOnWriteArrayList<String?>()
        // A slow copy of the stand-in's download, so that a pause lands mid-way.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/app.apk") { exchange ->
                val range = exchange.requestHeaders.getFirst("Range").also { ranges += it }
                // Start offset from "bytes=N-": for example "bytes=4096-" gives 4096, and no
                // header gives 0. Any end offset is ignored.
                val from = range?.substringAfter("bytes=")?.substringBefore("-")?.toInt() ?: 0
                // A range request gets 206 and the remaining length; a plain request gets 200 and
                // the whole length.
                exchange.sendResponseHeaders(if (range == null) 200 else 206, (apk.size - from).toLong())
                // Writing fails once the client stops reading mid-way, as a pause does;
                // runCatching keeps that exception inside the handler.
                runCatching {
                    exchange.responseBody.use { out ->
                        for (i in from until apk.size step 1024) {
                            out.write(apk, i, minOf(1024, apk.size - i)); out.flush(); Thread.sleep(10)
                        }
                    }
                }
            }
            start()
        }
        try {
            AppHost.consented()
            version(min = 200, latest = 201, url = "http://127.0.0.1:${slow.address.port}/app.apk")
            AppHost.launch()
            waitFor("有新版本更新")
            compose.onNodeWithText("更新").performClick()
            // At 0% (status 6) the button starts the download; it pauses once bytes arrive (status 7).
            compose.waitUntil(20_000) { AppHost.idle(50); shows("下载中", substring = true) && !shows("下载中(0%)") }
            // Clicking the progress button while bytes arrive pauses the download.
            compose.onNodeWithText("下载中", substring = true).performClick()
            waitFor("继续下载")
            // The partial file must hold some but not all of the bytes, which shows the pause
            // stopped the transfer mid-way.
            val partial = File(UpdateManager.apkPath(201) + ".temp").length()
            assertTrue(partial in 1 until apk.size)
            compose.onNodeWithText("继续下载").performClick()
            waitFor("立即安装")
            // The resume asks for exactly the bytes after those on disk. A 153600-byte partial
            // file gives "bytes=153600-".
            assertEquals("bytes=$partial-", ranges.last())
            // The finished file equals the reference, so the resumed part was appended at the
            // right offset.
            assertArrayEquals(apk, File(UpdateManager.apkPath(201)).readBytes())
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            // With package installs allowed, the click should start an intent that carries the APK
            // MIME type.
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
            compose.onNodeWithText("立即安装").performClick()
            AppHost.idle(200)
            val install = shadowOf(app).nextStartedActivity
            assertEquals("application/vnd.android.package-archive", install?.type)
        } finally {
            // stop(0) shuts the server at once, even while a response is still being written.
            slow.stop(0)
        }
    }

    @Test
    fun aWholeFileStartsOverAndAFailedReplyIsNoSuccess() {
        val apk = URL("http://127.0.0.1:${AppHost.backend.port()}/download/app-release.apk").readBytes()
        // Replies other than a 206 part: the whole file, one of unknown length, an error page.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val (status, length, body) = when (exchange.requestURI.path) {
                    "/whole.apk" -> Triple(200, apk.size.toLong(), apk)
                    "/chunked.apk" -> Triple(200, 0L, apk)
                    else -> Triple(404, 9L, "not found".toByteArray())
                }
                exchange.sendResponseHeaders(status, length)
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // Each run starts with no finished APK and a 100-byte partial file of zeros, so the reply
        // decides whether the download appends, starts over or fails. For whole.apk the 200 reply
        // must replace those 100 bytes: the final file equals the reference, not 100 zero bytes
        // followed by it.
        fun update(path: String, result: String) {
            version(min = 200, latest = 201, url = "http://127.0.0.1:${server.address.port}/$path")
            AppHost.launch()
            waitFor("有新版本更新")
            File(UpdateManager.apkPath(201)).delete()
            // Creates the download folder first, because it may not exist before any download has
            // run.
            File(UpdateManager.apkPath(201) + ".temp").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(100))
            compose.onNodeWithText("更新").performClick()
            waitFor(result)
            AppHost.close()
        }
        try {
            AppHost.consented()
            update("whole.apk", "立即安装")
            assertArrayEquals(apk, File(UpdateManager.apkPath(201)).readBytes())
            // A 200 of unknown length and a 404 both end at the retry text, never at the install
            // button.
            update("chunked.apk", "下载出错，重试")
            update("missing.apk", "下载出错，重试")
        } finally {
            server.stop(0)
        }
    }
}
