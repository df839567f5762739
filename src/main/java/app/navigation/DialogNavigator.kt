/*
 * Navigator registered as dialog. navigate pushes entries directly with no transition bookkeeping,
 * while popBackStack pops with a transition and then clears the transitions of entries listed
 * after the popped one.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("dialog")
class DialogNavigator : Navigator<NavDestination>() {

    override fun createDestination(): NavDestination {
        val content = DialogDestinations.findCoursesDestination
        return DialogDestination(this)
    }

    override fun navigate(
        backStack: List<NavBackStackEntry>,
        options: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        for (entry in backStack) {
            state.push(entry)
        }
    }

    override fun popBackStack(entry: NavBackStackEntry, replace: Boolean) {
        state.popWithTransition(entry, replace)
        val transitions = state.transitionsInProgress.value
        // If the popped entry is not among the transitions, indexOf returns -1 and every listed
        // entry is marked complete; for transitions [a, b, c] popping b completes only c.
        val popUpIndex = transitions.indexOf(entry)
        // entries above the popped one no longer need to wait for a transition
        state.transitionsInProgress.value.forEachIndexed { index, current ->
            if (index > popUpIndex) {
                state.markTransitionComplete(current)
            }
        }
    }

    /** Marks the dialog entry's transition finished (DialogNavigator.onTransitionComplete). */
    fun onTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }
}
