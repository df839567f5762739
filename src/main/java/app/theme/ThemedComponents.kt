/*
 * Adapters that rebuild Material3 Surface and Text calls from raw argument words. The surface
 * extension resolves each argument from its default bit inside a composable lambda and runs that
 * lambda at once with the caller's composer. ThemedText.text only wraps the font size word and
 * hands everything else to MaterialText.Text, which does the rest.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import app.textfield.MaterialText
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/*
 * The theme's material3 pieces as compiled code calls them, with an explicit composer: colours and
 * units come packed as longs, and each bit of `defaults` leaves that argument (counted from 0) at
 * its default.
 */

/** material3 Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content). */
@Suppress("UNCHECKED_CAST")
fun ThemedSurface.surface(
    modifier: Modifier, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
    shadowElevation: Float, border: BorderStroke?, content: Any, composer: Composer, changed: Int, defaults: Int,
) {
    // A clear bit marks a supplied argument: defaults 0b1100 (bits 2 and 3 set) gives the theme's
    // surface colour and a content colour matched to it.
    fun given(bit: Int) = defaults and (1 shl bit) == 0
    // The surface colour is resolved first, so a defaulted content colour follows it through
    // contentColorFor. The shape falls back to RectangleShape when it is null, even with its bit
    // clear. The lambda runs with changed 0.
    val body: @Composable () -> Unit = {
        val surfaceColor = if (given(2)) Color(color.toULong()) else MaterialTheme.colorScheme.surface
        Surface(
            modifier = if (given(0)) modifier else Modifier,
            shape = if (given(1) && shape != null) shape else RectangleShape,
            color = surfaceColor,
            contentColor = if (given(3)) Color(contentColor.toULong()) else contentColorFor(surfaceColor),
            tonalElevation = if (given(4)) tonalElevation.dp else 0.dp,
            shadowElevation = if (given(5)) shadowElevation.dp else 0.dp,
            border = if (given(6)) border else null,
            content = content as @Composable () -> Unit,
        )
    }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** material3 Text in its 16-parameter form (without minLines), as `MaterialText.Text` draws it. */
object ThemedText {
    /**
     * fontSize arrives as a raw packed word and becomes a TextUnit here by wrapping, while
     * MaterialText unpacks letterSpacing and lineHeight itself. Every other argument, the default
     * mask included, is forwarded unchanged.
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, default: Int,
    ) = MaterialText.Text(
        text, modifier, color, TextUnit(fontSize), fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default,
    )
}
