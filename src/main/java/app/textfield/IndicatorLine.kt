/*
 * Draws the wrapped content first, then a line in the border's brush across the full width at the
 * bottom.
 */
package app.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

/**
 * Material3's drawIndicatorLine: draws the content, then the indicator border as a line along the
 * bottom edge. width is the border's width in dp.
 */
class IndicatorLine(private val width: Float, private val border: BorderStroke) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        // A hairline (0 dp) width draws no line.
        if (width == Dp.Hairline.value) return@with
        val strokeWidth = width * density
        // The stroke is centred on y: height 100 px with a 2 px stroke gives y = 99, so the line
        // stays inside.
        val y = size.height - strokeWidth / 2
        drawLine(border.brush, Offset(0f, y), Offset(size.width, y), strokeWidth)
    }
}
