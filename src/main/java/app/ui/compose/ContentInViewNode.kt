/*
 * Keeps a mutable viewport size, zero until set, and answers every scroll-delta request with
 * Offset.Zero, whatever viewport and rectangle it is given.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * foundation's ContentInViewNode (internal there), as DeferredAction case 1 reads it: [viewportSize]
 * the viewport size, [scrollDelta] the scroll needed to bring a rectangle into that viewport
 * (placeholder: none). Nothing in the app creates one.
 */
class ContentInViewNode {
    var viewportSize: IntSize = IntSize.Zero

    fun scrollDelta(viewport: IntSize, rect: Rect): Offset = Offset.Zero
}
