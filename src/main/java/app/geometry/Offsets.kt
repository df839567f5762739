/*
 * Plain functions that subtract or add two Compose offsets component by component.
 */
package app.geometry

import androidx.compose.ui.geometry.Offset

/** Offset arithmetic (Compose's Offset operators). */
object Offsets {
    fun minus(a: Offset, b: Offset) = a - b

    fun plus(a: Offset, b: Offset) = a + b
}
