/*
 * Keeps a popup's anchor coordinates and its measured content size, both null until they are set.
 */
package app.popup

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

/**
 * Compose's PopupLayout as canCalculatePosition reads it: the anchor's coordinates (private
 * there) and the measured content size.
 */
class PopupHolder {
    var parentLayoutCoordinates: LayoutCoordinates? = null
    var popupContentSize: IntSize? = null

    companion object {
        /**
         * A static accessor for the anchor, which may return null.
         */
        @JvmStatic
        fun anchorOf(popup: PopupHolder): LayoutCoordinates? = popup.parentLayoutCoordinates
    }
}
