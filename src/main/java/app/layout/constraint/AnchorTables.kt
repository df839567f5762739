/*
 * Holds two 2×2 tables of link actions, indexed first by this side and then by the other side.
 * Each action clears every earlier link on its own side, links that side to the other element, and
 * returns the same reference so calls can chain. For a vertical side, which start or end links get
 * cleared depends on layout direction, because in right-to-left layouts start lies on the right.
 */
package app.layout.constraint

import androidx.compose.ui.unit.LayoutDirection

/**
 * ConstraintLayout-Compose's AnchorFunctions: links one side of a reference to a side of another,
 * first clearing that side's earlier links. verticalAnchorLinks[side][otherSide] takes left (0) or
 * right (1), start and end having been turned into these by layout direction;
 * horizontalAnchorLinks[side][otherSide] takes top (0) or bottom (1).
 */
object AnchorTables {
    /**
     * For example, verticalAnchorLinks[1][0] clears the right side and then links right to the
     * other element's left.
     */
    val verticalAnchorLinks: Array<Array<(ConstraintRef, Any, LayoutDirection) -> ConstraintRef>> = arrayOf(
        arrayOf(
            { ref, other, direction -> ref.clearLeft(direction); ref.leftToLeft(other); ref },
            { ref, other, direction -> ref.clearLeft(direction); ref.leftToRight(other); ref }
        ),
        arrayOf(
            { ref, other, direction -> ref.clearRight(direction); ref.rightToLeft(other); ref },
            { ref, other, direction -> ref.clearRight(direction); ref.rightToRight(other); ref }
        )
    )

    /**
     * Horizontal links need no layout direction. Each one also clears the baseline link, along
     * with both earlier links of its side.
     */
    val horizontalAnchorLinks: Array<Array<(ConstraintRef, Any) -> ConstraintRef>> = arrayOf(
        arrayOf(
            { ref, other -> ref.topToBottom(null); ref.baselineToBaseline(null); ref.topToTop(other); ref },
            { ref, other -> ref.topToTop(null); ref.baselineToBaseline(null); ref.topToBottom(other); ref }
        ),
        arrayOf(
            { ref, other -> ref.bottomToBottom(null); ref.baselineToBaseline(null); ref.bottomToTop(other); ref },
            { ref, other -> ref.bottomToTop(null); ref.baselineToBaseline(null); ref.bottomToBottom(other); ref }
        )
    )

    private fun ConstraintRef.clearLeft(direction: LayoutDirection) {
        leftToLeft(null)
        leftToRight(null)
        // In left-to-right layouts start is the left side, so start links are cleared; otherwise
        // the end links are.
        if (direction == LayoutDirection.Ltr) {
            startToStart(null)
            startToEnd(null)
        } else {
            endToStart(null)
            endToEnd(null)
        }
    }

    private fun ConstraintRef.clearRight(direction: LayoutDirection) {
        rightToLeft(null)
        rightToRight(null)
        if (direction == LayoutDirection.Ltr) {
            endToStart(null)
            endToEnd(null)
        } else {
            startToStart(null)
            startToEnd(null)
        }
    }
}
