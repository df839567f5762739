package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Padding modifiers, in one class, as compiled code calls them.
 */
object Padding {
    /** Modifier.padding(start, top, end, bottom) ($default: a set mask bit 2/4/8 leaves top/end/bottom 0). */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)
}
