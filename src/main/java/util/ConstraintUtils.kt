/*
 * Helpers for text layout and constraint grouping. finalConstraints works out the fixed width a
 * text node should take within the incoming constraints, and updateWidget hands a widget straight
 * to constraintlayout-core's dependency search.
 */
package util

import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.core.widgets.analyzer.Grouping
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup
import layout.constraint.Widget
import kotlin.math.ceil
import kotlin.math.roundToInt

object ConstraintUtils {

    fun intSize(width: Int, height: Int) = IntSize(width, height)

    /**
     * Compose foundation's finalConstraints for text: the width follows the text's max intrinsic
     * width within the incoming bounds (bounded only when it wraps or ellipsizes), the height is
     * free up to the incoming max.
     */
    fun finalConstraints(
        constraints: Constraints,
        softWrap: Boolean,
        overflow: TextOverflow,
        maxIntrinsicWidth: Float
    ): Constraints {
        val widthMatters = softWrap || overflow == TextOverflow.Ellipsis
        // Without wrapping or ellipsis the text may be wider than the bounds, so the max width is
        // lifted to Infinity.
        val maxWidth = if (widthMatters && constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
        // When the incoming min equals the chosen max, that width is forced. Otherwise the
        // intrinsic width is rounded up and clamped: with min 0, max 200 and intrinsic 150.2 the
        // result is 151, and with intrinsic 250.0 it is 200.
        val width = if (constraints.minWidth == maxWidth) {
            maxWidth
        } else {
            ceil(maxIntrinsicWidth).roundToInt().coerceIn(constraints.minWidth, maxWidth)
        }
        // Min and max width are equal, so the width is exact; fitPrioritizingWidth keeps it and
        // narrows the height limit only if both cannot be encoded together.
        return Constraints.fitPrioritizingWidth(0, width, 0, constraints.maxHeight)
    }

    /** constraintlayout-core's Grouping.findDependents. */
    @JvmStatic
    fun updateWidget(widget: Widget, orientation: Int, groups: ArrayList<WidgetGroup>, group: WidgetGroup?) {
        Grouping.findDependents(widget, orientation, groups, group)
    }
}
