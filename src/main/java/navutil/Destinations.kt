/*
 * Exposes NavDestination.hierarchy as a static call: the destination, then each enclosing graph up
 * to the root.
 */
package navutil

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

/**
 * navigation-common's NavDestination.hierarchy as a static call.
 */
object Destinations {
    @JvmStatic
    fun hierarchy(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}
