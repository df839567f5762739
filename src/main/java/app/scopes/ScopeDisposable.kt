/*
 * Finishes the transitions of the visible back stack entries when its effect leaves composition.
 */
package app.scopes

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/**
 * NavHost's onDispose { visibleEntries.forEach(composeNavigator::onTransitionComplete) } (kind
 * tells the merged uses apart).
 */
class ScopeDisposable(
    val visibleEntries: State<List<NavBackStackEntry>>,
    val kind: Int,
    val navigator: ComposeNavigator,
) : DisposableEffectResult {
    override fun dispose() {
        // The entries are read at dispose time, not when the effect was created.
        visibleEntries.value.forEach { navigator.onTransitionComplete(it) }
    }
}
