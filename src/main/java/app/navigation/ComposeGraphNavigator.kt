package app.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator

/**
 * Registered as "navigation"; each graph it creates is bound back to this navigator.
 */
@Navigator.Name("navigation")
class ComposeGraphNavigator protected constructor() : NavGraphNavigator(null) {

    override fun createDestination(): NavGraph {
        return NavGraphNavigatorDestination(this)
    }
}
