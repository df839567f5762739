/*
 * Maps a four-component animation vector back to a colour. v1 is alpha and v2, v3 and v4 are Oklab
 * L, a and b, each clamped to Oklab's range before the colour is converted into colorSpace.
 */
package app.convert

import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces

/**
 * Converts an animation vector (alpha, L, a, b in Oklab) back to a colour in [colorSpace].
 */
class ColorSpaceConverter(private val kind: Int, private val colorSpace: ColorSpace) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val vector = value as AnimationVector4D
        // Clamping keeps an overshooting animation valid: if a spring takes L to 1.05, L is cut to
        // 1 before conversion.
        return Color(
            red = vector.v2.coerceIn(0f, 1f),
            green = vector.v3.coerceIn(-0.5f, 0.5f),
            blue = vector.v4.coerceIn(-0.5f, 0.5f),
            alpha = vector.v1.coerceIn(0f, 1f),
            colorSpace = ColorSpaces.Oklab
        ).convert(colorSpace)
    }
}
