/*
 * Drives the app under Robolectric for tests. backend lazily starts a BackendStub server and
 * points app.baseUrl at its port. launch and start bring activities up, running the startup
 * providers once per test application. idle pumps the main looper in real time so that network
 * replies land, and texts and screenshot read back what is shown. Every started controller is
 * recorded, so close, usually run by Rule after each test, can tear the activities down.
 */
package com.cyrotor.salehousepms

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.BackendStub
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Paths

/**
 * The host's part of a run: the backend stand-in, the launcher activity started as Android starts
 * it, the main looper driven while the app works, and what the screen shows.
 */
object AppHost {
    /**
     * Touching this property is what starts the server, so the methods that need the URL reference
     * it before the app reads app.baseUrl.
     */
    val backend: BackendStub by lazy {
        BackendStub.start(0, Paths.get("stubs/backend/data")).also {
            System.setProperty("app.baseUrl", "http://127.0.0.1:${it.port()}/api/")
        }
    }

    /** Consent to the privacy policy as given before (the stand-in's policy version is 1). */
    fun consented() {
        backend
        app.prefs.UserPrefs.setPrivacyAgreed(1)
    }

    /**
     * Controllers in start order; close walks this list and then clears it.
     */
    private val started = mutableListOf<ActivityController<*>>()
    /**
     * The application the startup providers last ran for; a new test application makes start run
     * them again.
     */
    private var providersStartedFor: android.app.Application? = null

    /** Starts the launcher activity of the manifest, as Android does. */
    fun launch(): ActivityController<Activity> {
        backend
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The !! fails fast if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return start(type, intent)
    }

    /** Starts an activity with the intent and keeps it until [close]. */
    fun <T : Activity> start(type: Class<T>, intent: android.content.Intent): ActivityController<T> {
        // Android starts the manifest's providers (WorkManager's initializer among them) first,
        // once per process: here once per test's application.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Identity comparison: each test gets a new Application, so this block runs once per test.
        if (providersStartedFor !== app) {
            providersStartedFor = app
            // Clears WorkManager's static default instance, left over from an earlier test's
            // application, so the initializer can create a new one.
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance")
                .apply { isAccessible = true }.set(null, null)
            (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
                .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
            // Runs the androidx-startup provider, which runs the initializers the manifest
            // registers.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.cyrotor.salehousepms.androidx-startup")
        }
        // setup drives the activity through create, start, post-create, resume and visible; idle
        // then lets the first requests settle.
        return Robolectric.buildActivity(type, intent).setup().also { started += it; idle() }
    }

    /** Ends the activities started here, as a test's end does. */
    fun close() {
        // runCatching keeps one failing teardown from stopping the rest, and the list is cleared
        // either way.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
        // A shorter idle lets work posted during teardown run before the next test.
        idle(300)
    }

    /** Closes what a test started once it ends. */
    class Rule : org.junit.rules.ExternalResource() {
        /**
         * Hooks close into JUnit's after step, which runs even when the test fails.
         */
        override fun after() = close()
    }

    /** Runs the main looper for a while so that network answers reach the screen. */
    fun idle(millis: Long = 1500) {
        // Wall-clock loop: each 20 ms sleep gives background threads, such as the HTTP client's,
        // time to post results that the next idle then runs. The default 1500 ms gives about 75
        // rounds, and the loop always runs at least once.
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** The texts on the activity's screen, in order. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            // Only nodes with a Text property add entries, and a node with several text parts adds
            // each in turn.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.children.forEach(::walk)
        }
        fun views(view: View) {
            // Compose roots are read through their unmerged semantics tree and other text views by
            // their text. A ViewGroup's children are visited after the view itself, so the order
            // is depth-first.
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            else if (view is android.widget.TextView) out += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        views(activity.window.decorView)
        // Texts from shown dialogs follow the activity's own.
        dialogs().forEach { views(it.window!!.decorView) }
        return out
    }

    /**
     * Robolectric keeps every dialog shown during the test; only those still showing count.
     */
    private fun dialogs() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }

    /** Draws the activity's window, and any dialog over it, into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val view = activity.window.decorView
        // Both sizes are raised to at least 1 because createBitmap rejects zero, as it would for a
        // view not yet laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        dialogs().forEach { dialog ->
            val window = dialog.window!!.decorView
            // Dims the drawing before each dialog is drawn centred over it; save and restore undo
            // the translation before the next dialog.
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((view.width - window.width) / 2f, (view.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        // The quality value is ignored for PNG, which is lossless.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
