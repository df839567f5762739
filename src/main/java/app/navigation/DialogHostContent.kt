/*
 * Renders a dialog target entry only while it is still in the observed back stack list, wrapping
 * its content with the entry's local owners and the saveable state holder.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.navigation.NavBackStackEntry
import app.base.AppUiUtils
import app.compose.ComposeHelpers
import app.content.ContentLambda
import kotlin.jvm.internal.Lambda

class DialogHostContent(
    stateHolder: SaveableStateHolder,
    val backStackState: State<List<NavBackStackEntry>>
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    val saveableStateHolder: SaveableStateHolder = stateHolder

    override fun invoke(
        owner: AnimatedContentScope,
        targetEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val entries = backStackState.value
        // The list is walked from its end, so if equal entries appear more than once the last one
        // is used; when none matches, nothing is composed for this target.
        var index = entries.listIterator(entries.size)
        var previous: Any? = null

        // the last visible entry equal to the target
        while (index.hasPrevious()) {
            val current = index.previous()
            if (targetEntry == current) {
                previous = current
                break
            }
        }

        val entry = previous as NavBackStackEntry?
        if (entry != null) {
            // The content lambda is remembered under a fixed key with the matched entry and the
            // animation scope.
            val content = AppUiUtils.composableLambda(composer, -1425390790, ContentLambda(entry, 10, owner))
            ComposeHelpers.localOwnersProvider(entry, saveableStateHolder, content, composer, 0x1c8)
        }
    }
}
