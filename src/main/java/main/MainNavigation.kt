/*
 * Handles an expired login: the stored user is removed, the view model's login state refreshed and
 * the login route opened. Navigation goes through one shared controller slot; a route asked for
 * before any controller is set is kept and replayed when one is assigned.
 */
package main

import androidx.navigation.NavHostController
import app.storage.UserStorage
import com.cyrotor.salehousepms.ui.MainActivity

/**
 * Runs when a response says the login has expired (Code 102): the stored user is removed, Home
 * turns logged out and the login page opens.
 */
class MainNavigation(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        UserStorage.mmkv.removeValueForKey("KEY_USER_INFO")
        activity.viewModel.refreshLoginState()
        navigate("login")
    }

    companion object {
        /**
         * Holds only one route: a second navigate before a controller exists replaces the first.
         */
        private var pendingRoute: String? = null

        /** The main NavHost's controller while MainContent is shown. */
        @JvmStatic
        var navController: NavHostController? = null
            set(value) {
                field = value
                val route = pendingRoute
                if (value != null && route != null) {
                    pendingRoute = null
                    navigate(route)
                }
            }

        /** Opens the route, or does so once the NavHost is there. */
        @JvmStatic
        fun navigate(route: String) {
            val controller = navController
            // launchSingleTop keeps a second copy of the route from stacking when it is already on
            // top.
            if (controller == null) pendingRoute = route
            else controller.navigate(route) { launchSingleTop = true }
        }
    }
}
