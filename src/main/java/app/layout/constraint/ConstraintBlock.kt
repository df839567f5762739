/*
 * Connects one anchor of a constrained element to a target anchor, with a margin and a gone
 * margin, by picking a link function from AnchorTables. Type 0 reads an AnchorReference and a
 * SideAnchor and indexes horizontalAnchorLinks. Every other type reads an ElementReference and a
 * ChainAnchor, resolves negative indices by layout direction, and indexes verticalAnchorLinks.
 */
package app.layout.constraint

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class ConstraintBlock(
    val start: Dp,
    val end: Dp,
    val type: Int,
    val ref: Any,
    val side: Any,
) : (ConstraintState) -> Unit {

    private fun applyConstraints(state: ConstraintState) {
        val start = start
        val end = end
        val side = side
        val ref = ref
        when (type) {
            0 -> {         // AnchorReference - SideAnchor
                val anchorReference = ref as AnchorReference
                val mainX = state.constraints(anchorReference.id)
                val sideAnchor = side as SideAnchor

                with(AnchorTables.horizontalAnchorLinks[anchorReference.mainY][sideAnchor.index](mainX, sideAnchor.id)) {
                    margin(start)
                    // start is passed to margin as a Dp, while end is rounded to whole pixels
                    // through the state's density before it becomes the gone margin.
                    marginGone((this.state as ConstraintState).density.roundToPx(end))
                }
            }
            else -> {   // ElementReference - ChainAnchor
                val betLevel = state.layoutDirection
                val thinkZone =
                    run {
                        val resolved = (ref as ElementReference).mainY
                        // Negative indices depend on direction: in LTR, -1 maps to 1 and -2 to 0;
                        // otherwise -1 maps to 0 and -2 to 1; zero and positive indices pass
                        // through unchanged.
                        if (resolved < 0 && betLevel == LayoutDirection.Ltr) resolved + 2 else if (resolved < 0) -resolved - 1 else resolved
                    }
                val chainAnchor = side as ChainAnchor
                val state2 =
                    run {
                        val resolved = chainAnchor.index
                        // Applies the same mapping to the chain anchor's index, so both table
                        // coordinates flip together when the direction changes.
                        if (resolved < 0 && betLevel == LayoutDirection.Ltr) resolved + 2 else if (resolved < 0) -resolved - 1 else resolved
                    }

                val mainX = state.constraints((ref as ElementReference).mainX)
                with(AnchorTables.verticalAnchorLinks[thinkZone][state2](mainX, chainAnchor.id, state.layoutDirection)) {
                    margin(start)
                    marginGone((this.state as ConstraintState).density.roundToPx(end))
                }
            }
        }
    }

    /**
     * Entry point used when the block is applied to a ConstraintState.
     */
    override fun invoke(p1: ConstraintState) {
        applyConstraints(p1)
    }
}
