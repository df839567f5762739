/*
 * One shared Paint with dithering and bitmap filtering on, exposed as a static field.
 */
package app.sync

import android.graphics.Paint

/**
 * The paint Coil draws transformed bitmaps with (dithered and filtered).
 */
object PaintHolder {
    @JvmField
    val paint = Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
}
