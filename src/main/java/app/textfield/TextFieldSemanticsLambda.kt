/*
 * A single shared semantics block whose invoke leaves its receiver untouched.
 */
package app.textfield

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object TextFieldSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(it: SemanticsPropertyReceiver) {
        // Adds no semantics properties.
    }
}
