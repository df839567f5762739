/*
 * Lays out an icon with two text views to its right. The icon's constraints go into a separate
 * ConstraintScope, and what that scope collects is then copied into the set. Both texts use
 * IconAlignConstraint against the icon.
 */
package app.ui.layout

import app.base.AppUiUtils
import app.layout.constraint.BarrierDirection
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.layout.ConstraintScope
import androidx.constraintlayout.compose.ConstraintSetScope

object AboutToExpireConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val iconAboutToExpire = ConstrainedLayoutReference("iconAboutToExpire")
            val textAboutToExpire = ConstrainedLayoutReference("textAboutToExpire")
            val textAboutToExpireTip = ConstrainedLayoutReference("textAboutToExpireTip")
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
            // Kind 0 is even, so the tip text is tied to the top of widget. Kind 1 is odd, so
            // textAboutToExpire is tied to its bottom. Both start 12f past the icon's right edge.
            constrain(textAboutToExpireTip, IconAlignConstraint(iconAboutToExpire, 0))
            constrain(textAboutToExpire, IconAlignConstraint(iconAboutToExpire, 1))
        }
    }
}
