/*
 * Defines a floating dialog destination whose window properties and content default to plain
 * DialogProperties and an empty renderer, so it can be built from its navigator alone.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/** DialogNavigator.Destination: a "dialog" destination shown in a Dialog window. */
class DialogDestination(
    navigator: DialogNavigator,
    val dialogProperties: DialogProperties = DialogProperties(),
    val content: (NavBackStackEntry, Composer, Int) -> Unit = DialogDestinations.findCoursesDestination
) : NavDestination(navigator), FloatingWindow

/** DialogNavigator's default dialog content: renders nothing. */
object DialogDestinations {
    /**
     * Ignores the entry, the composer and the changed mask, so it emits nothing.
     */
    val findCoursesDestination: (NavBackStackEntry, Composer, Int) -> Unit = { _, _, _ -> }
}
