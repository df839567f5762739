package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Foundation modifiers that R8 merged into one class.
 */
object a_2 {
    /** Modifier.background(color). */
    @JvmStatic
    fun e(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

    /** Modifier.clickable(onClick = onClick) ($default; mask 7 leaves enabled, label and role at their defaults). */
    @JvmStatic
    fun i(modifier: Modifier, enabled: Boolean, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled) { onClick() }
}
