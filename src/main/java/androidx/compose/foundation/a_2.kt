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

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) with its masks. */
    @JvmStatic
    fun c(
        painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier,
        alignment: androidx.compose.ui.Alignment?, contentScale: androidx.compose.ui.layout.ContentScale?, alpha: Float,
        colorFilter: androidx.compose.ui.graphics.ColorFilter?, composer: androidx.compose.runtime.Composer,
        changed: Int, defaults: Int,
    ) = app.base.AppUiUtils.image(
        painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults
    )
}
