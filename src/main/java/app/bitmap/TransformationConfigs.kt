/*
 * Republishes Coil's internal array of bitmap configs that transformations accept; the file-level
 * suppression lets this file read it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bitmap

import android.graphics.Bitmap
import coil.util.VALID_TRANSFORMATION_CONFIGS

/**
 * The bitmap configs Coil's transformations accept (internal in coil-base).
 */
object TransformationConfigs {
    @JvmField
    val validConfigs: Array<Bitmap.Config> = VALID_TRANSFORMATION_CONFIGS
}
