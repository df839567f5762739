/*
 * Reports whether a pointer just went down or up, judged from its previous and current pressed
 * state, even when another handler consumed the change.
 */
package app.gesture

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

/** Compose UI's pointer-change tests, ignoring consumption. */
object PointerChanges {
    fun changedToDown(change: PointerInputChange) = change.changedToDownIgnoreConsumed()

    fun changedToUp(change: PointerInputChange) = change.changedToUpIgnoreConsumed()
}
