/*
 * Computes the magnifier's target offset each time it is asked, reading the size state on every
 * call so the centre follows the latest size reported for the magnifier.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** textFieldMagnifier's magnifierCenter: where the magnifier points for the manager's selection. */
internal class MagnifierCenter(
    val manager: TextFieldSelectionManager,
    val kind: Int,
    val sizeState: State<IntSize>,
) : () -> Offset {
    override fun invoke(): Offset = calculateSelectionMagnifierCenterAndroid(manager, sizeState.value)
}
