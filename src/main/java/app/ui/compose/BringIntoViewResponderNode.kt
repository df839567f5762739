/*
 * A holder with one mutable responder field and a static helper that ignores its inputs and always
 * returns null, without invoking the bounds function.
 */
package app.ui.compose

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * foundation's bring-into-view responder node (internal there), as DeferredAction case 1 reads
 * it: [responder] its responder. Nothing in the app creates one.
 */
class BringIntoViewResponderNode {
    @JvmField
    var responder: Any? = null

    companion object {
        /** The child's rectangle in this node's coordinates (placeholder: none). */
        @JvmStatic
        fun localRectOf(node: BringIntoViewResponderNode, coordinates: LayoutCoordinates, bounds: () -> Rect?): Rect? = null
    }
}
