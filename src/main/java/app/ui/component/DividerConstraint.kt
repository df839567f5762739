/*
 * Sets the constraints of one ConstraintLayout child inside its constrain scope.
 */
package app.ui.component

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * The constraints of the statistics card's divider (kind: the merged constrain block's kind): a
 * vertical line centred on [guideline], filling the height between the parent's top and bottom
 * less 16 dp at each end.
 */
class DividerConstraint(
    val kind: Int,
    val guideline: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Linking both start and end to the same anchor centres the item on it.
            start.linkTo(guideline)
            end.linkTo(guideline)
            top.linkTo(parent.top, 16.dp)
            bottom.linkTo(parent.bottom, 16.dp)
            // fillToConstraints stretches the height across the span between the two links: a
            // parent 100 dp tall gives 68 dp.
            height = Dimension.fillToConstraints
        }
    }
}
