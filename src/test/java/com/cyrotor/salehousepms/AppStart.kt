/*
 * Launches the app through AppHost and idles three seconds for the startup requests. It then
 * prints the screen's texts and writes a screenshot. It asserts nothing, so it fails only if
 * launching or drawing throws.
 */
package com.cyrotor.salehousepms

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's start on this host (see README): the backend stand-in, then the launcher activity,
 * its screen's texts printed and a screenshot saved to target/screenshot.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val activity = AppHost.launch().get()
        AppHost.idle(3000)
        println("Screen texts: " + AppHost.texts(activity))
        AppHost.screenshot(activity, File("target/screenshot.png"))
        println("Screenshot: target/screenshot.png")
    }
}
