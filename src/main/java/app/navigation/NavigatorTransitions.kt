/*
 * Presents NavigatorState's in-progress transitions as a settable set, where writing a new set
 * becomes the public calls that start and finish transitions.
 */
package app.navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState

/**
 * NavigatorState's private `_transitionsInProgress`, read and written through the public
 * transitionsInProgress, prepareForTransition and markTransitionComplete.
 */
internal val NavigatorState._transitionsInProgress: TransitionsInProgress
    get() = TransitionsInProgress(this)

internal class TransitionsInProgress(private val state: NavigatorState) {
    var value: Set<NavBackStackEntry>
        get() = state.transitionsInProgress.value
        set(updated) {
            // The difference is taken against the set as read before any call: with current {A, B}
            // and updated {B, C}, C is prepared, A is marked complete and B is left alone.
            val current = state.transitionsInProgress.value
            updated.filter { it !in current }.forEach { state.prepareForTransition(it) }
            current.filter { it !in updated }.forEach { state.markTransitionComplete(it) }
        }
}
