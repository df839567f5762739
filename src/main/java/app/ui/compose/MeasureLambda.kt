/*
 * Lays out a lazy layout at its content size plus fixed offsets, clamped into the Constraints
 * packed in minSize.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasureResult

class MeasureLambda(
    val policy: LazyLayoutMeasureScope,
    val minSize: Long,
    val offsetX: Int,
    val offsetY: Int,
    val caseId: Int
) : Lambda<MeasureResult>(3), (Int, Int, (Any?) -> Unit) -> MeasureResult
{
    override fun invoke(width: Int, height: Int, placement: (Any?) -> Unit): MeasureResult
    {
        // Each side is offset first and then clamped: with a maximum width of 500, width 480 plus
        // offsetX 40 gives 520, which constrainWidth cuts to 500.
        val constrainedWidth = Constraints(minSize).constrainWidth(width + offsetX)
        val constrainedHeight = Constraints(minSize).constrainHeight(height + offsetY)
        return policy.layout(constrainedWidth, constrainedHeight, emptyMap(), placement)
    }


}
