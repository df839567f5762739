/*
 * Checks that a stored login the backend answers with Code 102 on the app's first request leaves
 * no session token and moves navigation to the login route. The test writes the user before
 * launch, lets the app run, then reads the session and the current route.
 */
package com.cyrotor.salehousepms

import com.cyrotor.salehousepms.repository.network.resp.User
import com.tencent.mmkv.MMKV
import main.MainNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.AppSession

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule
    val host = AppHost.Rule()

    @Test
    fun code102EndsTheSessionAndLeadsToLogin() {
        // A stored user whose token the server has never issued: its first request gets Code 102.
        MMKV.defaultMMKV().encode("KEY_USER_INFO", User(token = "ended-token", imAccount = null))
        AppHost.launch()
        // Gives the app 2500 ms of idle time, so the first request and its reply are handled
        // before the checks.
        AppHost.idle(2500)
        assertNull(AppSession.loginToken())
        assertEquals("login", MainNavigation.navController?.currentDestination?.route)
    }
}
