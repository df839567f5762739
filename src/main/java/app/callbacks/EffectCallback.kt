/*
 * Builds a DisposableEffect's disposal handler from three untyped values: the visible back stack,
 * the entry and the dialog navigator.
 */
package app.callbacks

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import app.navigation.DialogNavigator
import kotlin.jvm.internal.Lambda

/**
 * DisposableEffect bodies. Kind 17 is DialogHost's per-dialog effect: on dispose the dialog
 * navigator marks the entry's transition complete and the entry leaves the visible list.
 */
class EffectCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // The casts run when the effect starts, so a wrong value fails then rather than at
        // disposal; every kind takes this path.
        val visibleBackStack = first as SnapshotStateList<NavBackStackEntry>
        val entry = second as NavBackStackEntry
        val dialogNavigator = third as DialogNavigator
        return scope.onDispose {
            // Completion is reported first, so the navigator settles the entry while it is still
            // in the visible list.
            dialogNavigator.onTransitionComplete(entry)
            visibleBackStack.remove(entry)
        }
    }
}
