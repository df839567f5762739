package app.animation

import androidx.compose.animation.VectorConverter
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * Compose's colour converters for animation.
 */
object VectorConverters {
    /** Color.VectorConverter: the colour-space-bound converter to an Oklab vector. */
    val converter: (ColorSpace) -> TwoWayConverter<Color, AnimationVector4D> = Color.VectorConverter
}
