/*
 * Checks that launching from the manifest creates the app's own Application class, brings
 * MainActivity to RESUMED and loads a positive version code into the app config; the Rule closes
 * the activity afterwards.
 */
package com.cyrotor.salehousepms

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.cyrotor.salehousepms.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val host = AppHost.Rule()

    @Test
    fun appStartsFromManifestOnMainActivity() {
        val controller = AppHost.launch()
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is MyApplication)
        val activity = controller.get()
        assertTrue(activity is MainActivity)
        // setup in AppHost.start has already driven the activity to RESUMED, so no further waiting
        // is needed.
        assertEquals(Lifecycle.State.RESUMED, (activity as MainActivity).lifecycle.currentState)
        assertTrue(MyApplication.instance.appConfig.versionCode > 0)
    }
}
