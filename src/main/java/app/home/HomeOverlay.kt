/*
 * A single call that hands a popup its current dismiss callback, properties, test tag and layout
 * direction all at once.
 */
package app.home

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupProperties

/**
 * Compose UI's PopupLayout (internal in the library), as far as DeferredAction id 0 calls it:
 * updateParameters(onDismissRequest, properties, testTag, layoutDirection).
 */
interface HomeOverlay {
    fun update(onDismissRequest: () -> Unit, properties: PopupProperties, testTag: String, layoutDirection: LayoutDirection)
}
