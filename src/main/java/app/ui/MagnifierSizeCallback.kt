/*
 * Converts each reported dp size to whole pixels and stores it in the shared size state.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/** textFieldMagnifier's onSizeChanged: stores the magnifier's size in pixels. */
class MagnifierSizeCallback(
    val density: Density,
    val sizeState: MutableState<IntSize>,
    val kind: Int,
) : (DpSize) -> Unit {
    override fun invoke(size: DpSize) {
        // Each side is rounded on its own: 100.4 dp at density 2 gives 201 px.
        sizeState.value = with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
    }
}
