/*
 * Turns raw argument words into one material3 Text call. Each argument marked as defaulted gets
 * Text's own default, packed colour and text-unit longs are unpacked, and a composable lambda that
 * wraps the call is invoked at once with the caller's composer.
 */
package app.textfield

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * The compiled call of material3 `Text(text, modifier, color, fontSize, …, style)` (the form
 * without minLines): colors and units come packed as longs, and each bit of `default` leaves that
 * argument (counted from 0 = text) at its default.
 */
object MaterialText {

    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontStyle: FontStyle?,
        fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?,
        textAlign: TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int,
        changed1: Int, default: Int,
    ) {
        // A clear bit means the caller supplied the argument: default 0b1000 (bit 3 set) leaves
        // fontSize unspecified, while bit 2 is still clear, so the colour is used.
        fun given(bit: Int) = default and (1 shl bit) == 0
        // Only the colour, fontSize, letterSpacing, lineHeight, overflow, softWrap and maxLines
        // read their bits. The modifier, onTextLayout and style fall back only on null. fontStyle,
        // fontWeight, fontFamily, textDecoration and textAlign pass through as given, null
        // included.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) fontSize else TextUnit.Unspecified,
                fontStyle = fontStyle,
                fontWeight = fontWeight,
                fontFamily = fontFamily,
                letterSpacing = if (given(7)) unpack(letterSpacing) else TextUnit.Unspecified,
                textDecoration = textDecoration,
                textAlign = textAlign,
                lineHeight = if (given(10)) unpack(lineHeight) else TextUnit.Unspecified,
                overflow = when {
                    // A set bit 11 gives Clip. Otherwise the int 2 maps to Ellipsis, 3 to Visible
                    // and any other value to Clip.
                    !given(11) -> TextOverflow.Clip
                    overflow == 2 -> TextOverflow.Ellipsis
                    overflow == 3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = if (given(12)) softWrap else true,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
                onTextLayout = onTextLayout ?: {},
                style = style ?: LocalTextStyle.current,
            )
        }
        // The lambda is cast to a function of composer and changed word, then called with 0, so
        // the incoming changed and changed1 are not passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** A packed TextUnit: the unit type in the high word (1 = sp, 2 = em), the value's bits in the low one. */
    private fun unpack(packed: Long): TextUnit = when ((packed ushr 32).toInt()) {
        // Example: 0x1_4180_0000 has high word 1 and low bits 0x41800000, the float 16, so it
        // gives 16.sp.
        1 -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Sp)
        2 -> TextUnit(Float.fromBits(packed.toInt()), TextUnitType.Em)
        else -> TextUnit.Unspecified
    }
}
