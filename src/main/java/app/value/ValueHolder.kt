/*
 * Implementers expose a Compose State, so readers recompose when the integer changes; null is
 * allowed as a value.
 */
package app.value

import androidx.compose.runtime.State
import app.ui.ConstraintHolder

/**
 * A [ConstraintHolder] with an integer state.
 */
interface ValueHolder : ConstraintHolder {
    val intState: State<Int?>
}
