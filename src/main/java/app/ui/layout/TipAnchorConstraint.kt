/*
 * Places one view of a stacked pair in either the left or right column of the parent, with a
 * guideline as its inner edge. The pair link their facing edges to each other, so the upper view's
 * bottom meets the lower view's top, and the outer edges go to the top or bottom of widget.
 */
package app.ui.layout

import app.base.AppUiUtils
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Kinds 0 and 1 span from the parent start to [guideline], kinds 2 and 3 from
 * [guideline] to the parent end. Even kinds sit above [reference], odd kinds below it.
 */
class TipAnchorConstraint(
    val guideline: ConstraintLayoutBaseScope.VerticalAnchor,
    val reference: ConstrainedLayoutReference,
    val kind: Int,
) : Function1<ConstrainScope, Unit> {

    /**
     * Takes the arguments in swapped order and always uses kind 1, so the view spans from
     * widget.left to guideline, below reference. This is how publishSurplusTip is built.
     */
    constructor(reference: ConstrainedLayoutReference, guideline: ConstraintLayoutBaseScope.VerticalAnchor) : this(guideline, reference, 1)

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Kind 3, and any value outside 0 to 2 including negatives, falls to the last branch.
            when (kind) {
                0 -> {
                    AppUiUtils.linkTo(start, widget.left, 0f, 6)
                    AppUiUtils.linkTo(top, widget.top)
                    AppUiUtils.linkTo(end, guideline, 0f, 6)
                    AppUiUtils.linkTo(bottom, reference.top)
                }

                1 -> {
                    AppUiUtils.linkTo(start, widget.left, 0f, 6)
                    AppUiUtils.linkTo(top, reference.bottom)
                    AppUiUtils.linkTo(end, guideline, 0f, 6)
                    AppUiUtils.linkTo(bottom, widget.bottom)
                }

                2 -> {
                    AppUiUtils.linkTo(start, guideline, 0f, 6)
                    AppUiUtils.linkTo(top, widget.top)
                    AppUiUtils.linkTo(end, widget.right, 0f, 6)
                    AppUiUtils.linkTo(bottom, reference.top)
                }

                else -> {
                    AppUiUtils.linkTo(start, guideline, 0f, 6)
                    AppUiUtils.linkTo(top, reference.bottom)
                    AppUiUtils.linkTo(end, widget.right, 0f, 6)
                    AppUiUtils.linkTo(bottom, widget.bottom)
                }
            }
        }
    }
}
