/*
 * Navigator registered as composable. It keeps its back stack and in-progress transitions in the
 * navigator state and records in pendingState whether the last change was a push or a pop.
 * navigate marks both the previous top entry and each new entry as transitioning before pushing,
 * and popBackStack pops with a transition. onTransitionComplete must be called afterwards to clear
 * each entry's transition.
 */
package app.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("composable")
class ComposeNavigator : Navigator<NavDestination>() {

    /**
     * False after navigate and true after popBackStack; isPop exposes this observable state.
     */
    val pendingState = mutableStateOf(false)

    override fun createDestination(): NavDestination {
        return ComposeNavigatorDestination(this, ComposeNavigatorContents.render)
    }

    override fun navigate(
        backStack: List<NavBackStackEntry>,
        options: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        for (entry in backStack) {
            val state = state
            val targetEntry = entry

            val transitionsState = state._transitionsInProgress
            val transitionsContain = transitionsState.value
                .any { existing -> existing === targetEntry }

            val stackState = state.backStack
            if (transitionsContain) {
                val stackContains = stackState.value
                    .any { existing -> existing === targetEntry }

                // already on the back stack and transitioning: nothing to push
                if (stackContains) {
                    continue
                }
            }

            // The current top entry, if any, joins the transitions before the target does; on an
            // empty back stack only the target is added.
            val currentEntry = stackState.value.lastOrNull()
            if (currentEntry != null) {
                val values = transitionsState.value
                val updated = values.plus(element = currentEntry)
                transitionsState.value = updated
            }

            val pushed = transitionsState.value
            val updated = pushed.plus(element = targetEntry)
            transitionsState.value = updated

            state.push(targetEntry)
        }
        // Set once after the whole list, even when every entry was skipped.
        pendingState.value = false
    }

    override fun popBackStack(entry: NavBackStackEntry, replace: Boolean) {
        state.popWithTransition(entry, replace)
        pendingState.value = true
    }

    /** The library's isPop: the direction of the last change, read by the NavHost transitions. */
    val isPop get() = pendingState

    /** Marks the entry's transition finished (ComposeNavigator.onTransitionComplete). */
    fun onTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }
}
