/*
 * The file-wide suppression lets this file call coil's internal toPx; toPixels only forwards the
 * dimension and scale and returns the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import coil.size.Dimension
import coil.size.Scale
import coil.util.toPx

/**
 * Coil's Dimension.toPx(scale) (internal in coil-base): the pixels, or the extreme that the
 * scale makes harmless for an undefined side.
 */
object Dimensions {
    @JvmStatic
    fun toPixels(dimension: Dimension, scale: Scale): Int = dimension.toPx(scale)
}
