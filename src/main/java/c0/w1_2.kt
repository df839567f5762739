@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package c0

import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/** foundation's text-field size helpers, as compiled text-field code calls them. */
object w1_2 {
    /** computeSizeForDefaultText(style, density, fontFamilyResolver): the size of one line of default text. */
    @JvmStatic
    fun b(style: TextStyle, density: Density, fontFamilyResolver: FontFamily.Resolver): IntSize =
        computeSizeForDefaultText(style, density, fontFamilyResolver)
}
