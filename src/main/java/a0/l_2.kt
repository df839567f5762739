package a0

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * foundation's bring-into-view responder node (internal there), as DeferredAction case 1 reads
 * it: [p] its responder. Nothing in the app creates one.
 */
class l_2 {
    @JvmField
    var p: Any? = null

    companion object {
        /** The child's rectangle in this node's coordinates (placeholder: none). */
        @JvmStatic
        fun K0(node: l_2, coordinates: LayoutCoordinates, bounds: () -> Rect?): Rect? = null
    }
}
