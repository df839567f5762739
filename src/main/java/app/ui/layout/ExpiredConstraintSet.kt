/*
 * Lays out an icon and two texts in the same way as the about-to-expire set, but for the ids
 * iconExpired, textExpired and textExpiredTip. The icon's constraints are collected in a separate
 * ConstraintScope and then copied into the set.
 */
package app.ui.layout

import app.base.AppUiUtils
import app.layout.constraint.BarrierDirection
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.layout.ConstraintScope
import androidx.constraintlayout.compose.ConstraintSetScope

object ExpiredConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val iconAboutToExpire = ConstrainedLayoutReference("iconExpired")
            val textAboutToExpire = ConstrainedLayoutReference("textExpired")
            val textAboutToExpireTip = ConstrainedLayoutReference("textExpiredTip")
            createBarrier(
                textAboutToExpireTip,
                textAboutToExpire,
                direction = BarrierDirection.Bottom,
            )
            //icon
            ConstraintScope(iconAboutToExpire.id).apply {
                AppUiUtils.linkTo(start, widget.left, 12f, 4)
                AppUiUtils.linkTo(top, widget.top)
                AppUiUtils.linkTo(bottom, widget.bottom)
            }.let {
                constraints.addAll(it.constraints)
            }
            // IconAlignConstraint only checks whether kind is even or odd. So kinds 2 and 3 put
            // the tip at the top of widget and textExpired at its bottom, just as 0 and 1 would.
            constrain(textAboutToExpireTip, IconAlignConstraint(iconAboutToExpire, 2))
            constrain(textAboutToExpire, IconAlignConstraint(iconAboutToExpire, 3))
        }
    }
}
