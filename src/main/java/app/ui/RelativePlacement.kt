/*
 * Places its one child at the origin through placeRelative, so right-to-left layouts mirror the
 * position.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

/** A measure block's placement: the placeable at the origin, mirrored for right-to-left. */
class RelativePlacement(val placeable: Placeable, val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
