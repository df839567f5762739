/*
 * Places one view of a stacked pair between two vertical anchors, with edges linked using 0f and
 * 6. By kind, the view either hangs from the top of widget down to endReference, or rests on
 * endReference and reaches the bottom of widget.
 */
package app.ui.layout

import app.base.AppUiUtils
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Spans from [startReference] to [centerReference]. Kinds 0 and 2 sit above
 * [endReference], the other kinds below it.
 */
class TextAnchorConstraint(
    val startReference: ConstraintLayoutBaseScope.VerticalAnchor,
    val endReference: ConstrainedLayoutReference,
    val centerReference: ConstraintLayoutBaseScope.VerticalAnchor,
    val kind: Int,
) : Function1<ConstrainScope, Unit> {

    /**
     * This constructor takes the two anchors first. Kotlin chooses a constructor by argument
     * types, so (anchor, anchor, reference, kind) comes here, while (anchor, reference, anchor,
     * kind) goes to the primary one.
     */
    constructor(
        startReference: ConstraintLayoutBaseScope.VerticalAnchor,
        centerReference: ConstraintLayoutBaseScope.VerticalAnchor,
        endReference: ConstrainedLayoutReference,
        kind: Int,
    ) : this(startReference, endReference, centerReference, kind)

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Any kind other than 0 or 2, negative values included, takes the lower branch.
            when (kind) {
                0, 2 -> {
                    AppUiUtils.linkTo(start, startReference, 0f, 6)
                    AppUiUtils.linkTo(top, widget.top)
                    AppUiUtils.linkTo(end, centerReference, 0f, 6)
                    AppUiUtils.linkTo(bottom, endReference.top)
                }

                else -> {
                    AppUiUtils.linkTo(start, startReference, 0f, 6)
                    AppUiUtils.linkTo(top, endReference.bottom)
                    AppUiUtils.linkTo(end, centerReference, 0f, 6)
                    AppUiUtils.linkTo(bottom, widget.bottom)
                }
            }
        }
    }
}
