/*
 * Adapts a flattened call carrying packed values and a defaults mask to compose-material's Text:
 * each argument is used only when its defaults bit is clear, packed colours and text units are
 * unpacked, and the content runs at once against the given composer.
 */
package material

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * compose-material Text as compiled code calls it ($default with an explicit composer).
 */
object Texts {
    /**
     * Text(text, modifier, color, fontSize, ...); every parameter whose bit is set in defaults
     * (the callers pass 0xFFFC: all after modifier) keeps its default. Colors and text units come
     * packed, overflow as its value (2 = Ellipsis).
     */
    @JvmStatic
    fun text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: Any?, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        // Bit n stands for parameter n, counting text as 0; with the callers' 0xFFFC only bits 0
        // and 1 are clear, so only text and modifier are used and given(2) is false, giving
        // Color.Unspecified.
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        // Overflow maps 2 to Ellipsis and 3 to Visible, and any other value, or a set bit 11,
        // gives Clip; softWrap is true and maxLines unbounded unless their bits are clear.
        val content: @Composable () -> Unit = {
            Text(
                text,
                if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontSize = if (given(3)) textUnit(fontSize) else TextUnit.Unspecified,
                fontStyle = if (given(4)) fontStyle as FontStyle? else null,
                fontWeight = if (given(5)) fontWeight as FontWeight? else null,
                fontFamily = if (given(6)) fontFamily as FontFamily? else null,
                letterSpacing = if (given(7)) textUnit(letterSpacing) else TextUnit.Unspecified,
                textDecoration = if (given(8)) textDecoration as TextDecoration? else null,
                textAlign = if (given(9)) textAlign as TextAlign? else null,
                lineHeight = if (given(10)) textUnit(lineHeight) else TextUnit.Unspecified,
                overflow = if (given(11) && overflow == 2) TextOverflow.Ellipsis
                    else if (given(11) && overflow == 3) TextOverflow.Visible else TextOverflow.Clip,
                softWrap = !given(12) || softWrap,
                maxLines = if (given(13)) maxLines else Int.MAX_VALUE,
            )
        }
        // The composable lambda is called directly with the caller's composer and $changed 0,
        // which asserts nothing about its inputs.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /** A packed TextUnit: the unit type in the high bits, the float's bits below. */
    private fun textUnit(packed: Long): TextUnit =
        TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and 0xFF00000000L))
}
