/*
 * Holds the inputs of a text field's minimum-size measurement. minSize is computed once, when the
 * object is built, from the style, density and font resolver; later writes to those fields do not
 * recompute it. layoutDirection and typeface take no part in the computation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

/**
 * foundation's TextFieldSize (internal, fields private there) as compiled textFieldMinSize code
 * keeps it: the inputs of the last measure and [minSize], the minimum size they give.
 */
class TextFieldSize(
    @JvmField var layoutDirection: LayoutDirection,
    @JvmField var density: Density,
    @JvmField var fontFamilyResolver: FontFamily.Resolver,
    @JvmField var resolvedStyle: TextStyle,
    @JvmField var typeface: Any,
) {
    var minSize: IntSize = computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver)
}
