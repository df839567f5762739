/*
 * A placement callback that puts its child at the origin with place, not placeRelative, so
 * right-to-left layouts do not mirror it; the z-index comes from the transform.
 */
package app.ui

import androidx.compose.animation.ContentTransform
import androidx.compose.ui.layout.Placeable

/** AnimatedContent's child placement: at the origin, on the transform's target z-index. */
class ContentPlacement(val placeable: Placeable, val kind: Int, val transform: ContentTransform) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0, transform.targetContentZIndex) }
    }
}
