package c0

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * foundation's TextFieldSize (internal, fields private there) as compiled textFieldMinSize code
 * keeps it: [a] layout direction, [b] density, [c] font family resolver, [d] resolved style,
 * [e] typeface, [f] the cached minimum size.
 */
class j2_2(
    @JvmField var a: LayoutDirection,
    @JvmField var b: Density,
    @JvmField var c: FontFamily.Resolver,
    @JvmField var d: TextStyle,
    @JvmField var e: Any,
) {
    var f: IntSize = w1_2.b(d, b, c)
}
