/*
 * Renders one back stack entry for a dialog destination: it registers a disposable effect for the
 * entry, then provides the entry's local owners and saveable state around the destination's
 * content.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import app.base.AppUiUtils
import app.callbacks.EffectCallback
import app.compose.ComposeHelpers
import app.content.ContentLambda
import app.util.EffectCalls
import kotlin.jvm.internal.Lambda

class ComposeNavHostContent(
    val backStackEntry: NavBackStackEntry,
    stateHolder: SaveableStateHolder,
    val visibleBackStack: SnapshotStateList<NavBackStackEntry>,
    val dialogNavigator: DialogNavigator,
    val dialogDestination: DialogDestination
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    val saveableStateHolder: SaveableStateHolder = stateHolder

    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // Skips the whole body when the bits under 0xb equal 2 and the composer is skipping.
        if (flags and 0xb == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navigator = dialogNavigator
            val backStack = visibleBackStack
            val entry = backStackEntry
            // The effect receives the visible back stack, the entry and the dialog navigator
            // before any content is composed.
            EffectCalls.disposableEffect(entry, EffectCallback(backStack, entry, navigator, 17), composer)
            val destination = dialogDestination
            val content = AppUiUtils.composableLambda(composer, -497631156, ContentLambda(destination, 9, entry))
            // The content lambda is remembered under a fixed key and then wrapped with the entry's
            // owners and the saveable state holder.
            ComposeHelpers.localOwnersProvider(
                entry,
                saveableStateHolder,
                content,
                composer,
                0x1c8
            )
        }
    }
}
