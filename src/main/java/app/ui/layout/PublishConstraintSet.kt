/*
 * Arranges four pairs of value and tip texts in columns, split by three vertical anchors made from
 * 0.25f, 0.5f and 0.75f, with a divider on the middle anchor. The outer columns use
 * TipAnchorConstraint and the inner ones use TextAnchorConstraint. In each pair, the value runs
 * from the top of widget down to its tip, and the tip runs from the value's bottom down to the
 * bottom of widget. The divider's constraints are collected in a separate ConstraintScope and then
 * copied into the set.
 */
package app.ui.layout

import app.layout.constraint.BarrierDirection
import app.ui.layout.ChainAnchor
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.ui.layout.ConstraintScope
import androidx.constraintlayout.compose.ConstraintSetScope
import app.ui.layout.HorizontalChainAnchor
import app.ui.component.DividerConstraint

object PublishConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val startGuideline = createGuideline(0.25f)
            val centerGuideline = createGuideline(0.5f)
            val endGuideline = createGuideline(0.75f)
            //textPublishSurplus
            run {
                val publishSurplus = ConstrainedLayoutReference("textPublishSurplus")
                val publishSurplusTip = ConstrainedLayoutReference("textPublishSurplusTip")
                createBarrier(
                    publishSurplus,
                    publishSurplusTip,
                    direction = BarrierDirection.Top,
                )
                // Kind 0 spans from widget.left to startGuideline, above the tip. The two-argument
                // constructor used for the tip always gives kind 1, which puts it below
                // publishSurplus in the same span.
                constrain(publishSurplus, TipAnchorConstraint(startGuideline, publishSurplusTip, 0))
                constrain(publishSurplusTip, TipAnchorConstraint(publishSurplus, startGuideline))
            }
            //textPublishCurrent
            run {
                val publishCurrent = ConstrainedLayoutReference("textPublishCurrent")
                val publishCurrentTip = ConstrainedLayoutReference("textPublishCurrentTip")
                createBarrier(
                    publishCurrent,
                    publishCurrentTip,
                    direction = BarrierDirection.Top,
                )
                // These argument types match the secondary constructor. So startGuideline and
                // centerGuideline bound the column, and publishCurrentTip is the view below it.
                // The next call's order matches the primary constructor instead, with
                // publishCurrent as the reference.
                constrain(
                    publishCurrent,
                    TextAnchorConstraint(startGuideline, centerGuideline, publishCurrentTip, 0)
                )
                constrain(
                    publishCurrentTip,
                    TextAnchorConstraint(startGuideline, publishCurrent, centerGuideline, 1)
                )
            }
            //divider
            run {
                // anchors of the divider reference, built but not used further
                ChainAnchor(-2, "dividerCenter")
                HorizontalChainAnchor(0, "dividerCenter")
                ChainAnchor(-1, "dividerCenter")
                HorizontalChainAnchor(1, "dividerCenter")
                val dividerConstraint = DividerConstraint(13, centerGuideline)
                val dividerScope = ConstraintScope("dividerCenter")
                // invoke has to run before addAll, because only then does dividerScope hold the
                // divider's constraints to copy.
                dividerConstraint.invoke(dividerScope)
                constraints.addAll(dividerScope.constraints)
            }
            //textPublishSale
            run {
                val publishSale = ConstrainedLayoutReference("textPublishSale")
                val publishSaleTip = ConstrainedLayoutReference("textPublishSaleTip")
                createBarrier(
                    publishSale,
                    publishSaleTip,
                    direction = BarrierDirection.Top,
                )
                constrain(
                    publishSale,
                    TextAnchorConstraint(centerGuideline, endGuideline, publishSaleTip, 2)
                )
                constrain(
                    publishSaleTip,
                    TextAnchorConstraint(centerGuideline, publishSale, endGuideline, 3)
                )
            }
            //textPublishRent
            run {
                val publishRent = ConstrainedLayoutReference("textPublishRent")
                val publishRentTip = ConstrainedLayoutReference("textPublishRentTip")
                createBarrier(
                    publishRent,
                    publishRentTip,
                    direction = BarrierDirection.Top,
                )
                // Kinds 2 and 3 span from endGuideline to widget.right, which puts the rent pair
                // in the last column.
                constrain(publishRent, TipAnchorConstraint(endGuideline, publishRentTip, 2))
                constrain(publishRentTip, TipAnchorConstraint(endGuideline, publishRent, 3))
            }

        }
    }
}
