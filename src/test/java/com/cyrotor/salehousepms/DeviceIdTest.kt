/*
 * Checks that the device-id SDK receives a certificate only after privacy consent. Before each
 * test the SDK's static certificate is cleared by reflection, so a value left by an earlier test
 * cannot decide either assertion.
 */
package com.cyrotor.salehousepms

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import msaoaidsec.DeviceIdSdk
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    @get:Rule
    val host = AppHost.Rule()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun forgetCertificate() {
        DeviceIdSdk::class.java.getDeclaredField("certificate").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun nothingIsRequestedBeforeConsent() {
        AppHost.launch()
        // init is called directly, so the test shows that even an explicit call fetches nothing
        // while consent is missing.
        MyApplication.instance.initDeviceIds()
        AppHost.idle(1000)
        assertNull(DeviceIdSdk.certificate())
    }

    @Test
    fun afterConsentTheCertificateReachesTheSdk() {
        AppHost.launch()
        // The consent box is found by its checkbox role and ticked before the agree button is
        // pressed.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)).performClick()
        compose.onNodeWithText("同意并继续").performClick()
        AppHost.idle(1500)
        assertTrue(DeviceIdSdk.certificate()!!.startsWith("-----BEGIN"))
    }
}
