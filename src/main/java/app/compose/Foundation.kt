/*
 * Adapts foundation modifiers and the Image composable to plain static calls that take a default
 * mask and, for Image, an explicit composer. Each function rebuilds the ordinary call: a set mask
 * bit puts the library default in place of the passed argument. For Image, a null alignment or
 * content scale also falls back to Center or Fit. Image runs its body as a composable lambda on
 * the caller's composer, so it has to be called from inside a composition.
 */
package app.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * Foundation modifiers, in one class, as compiled code calls them.
 */
object Foundation {
    /** Modifier.background(color). */
    @JvmStatic
    fun background(modifier: Modifier, color: Long): Modifier = modifier.background(Color(color.toULong()))

    /** Modifier.clickable(onClick = onClick) ($default; mask 7 leaves enabled, label and role at their defaults). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled) { onClick() }

    /**
     * Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
     * ($default: a set bit 3/4/5/6 leaves alignment/contentScale/alpha/colorFilter at the default).
     */
    @JvmStatic
    fun Image(
        painter: Painter, contentDescription: String?, modifier: Modifier, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int,
        defaults: Int
    ) {
        // Example: defaults = 40 (bits 8 and 32) gives Alignment.Center and DefaultAlpha, while
        // contentScale and colorFilter stay as passed; a null contentScale still gives Fit.
        val content: @Composable () -> Unit = {
            Image(
                painter, contentDescription, modifier,
                if (defaults and 8 != 0 || alignment == null) Alignment.Center else alignment,
                if (defaults and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
                if (defaults and 32 != 0) DefaultAlpha else alpha,
                if (defaults and 64 != 0) null else colorFilter,
            )
        }
        // The composable lambda takes a composer and a changed int at runtime, and this call
        // passes 0 as changed, not the caller's value.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}
