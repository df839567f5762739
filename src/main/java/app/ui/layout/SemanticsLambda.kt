/*
 * Turns a RecomposeOwner into a semantics lambda: each call passes the receiver and the stored
 * state to applyState.
 */
package app.ui.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.layout.constraint.RecomposeOwner
import app.layout.constraint.applyState

class SemanticsLambda(
    val state: RecomposeOwner,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        applyState(semantics, state)
    }
}
