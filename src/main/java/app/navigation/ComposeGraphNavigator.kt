/*
 * Registers a navigator under the name navigation whose destinations are ComposeNavGraph
 * instances, so graphs it creates are the Compose navigation graph type rather than a plain
 * NavGraph.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavGraphNavigator

@Navigator.Name("navigation")
class ComposeGraphNavigator(navigatorProvider: NavigatorProvider) : NavGraphNavigator(navigatorProvider) {

    override fun createDestination(): NavGraph {
        return ComposeNavGraphNavigator.ComposeNavGraph(this)
    }
}
