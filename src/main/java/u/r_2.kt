package u

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * foundation's ContentInViewNode (internal there), as DeferredAction case 1 reads it: [w] the
 * viewport size, [N0] the scroll needed to bring a rectangle into that viewport (placeholder:
 * none). Nothing in the app creates one.
 */
class r_2 {
    var w: IntSize = IntSize.Zero

    fun N0(viewport: IntSize, rect: Rect): Offset = Offset.Zero
}
