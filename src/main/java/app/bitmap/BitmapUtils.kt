/*
 * Reports whether a config is HARDWARE; checking the SDK first keeps that API 26 constant from
 * being read on older systems.
 */
package app.bitmap

import android.graphics.Bitmap
import android.os.Build

/**
 * Coil's Bitmap.Config.isHardware (internal in coil-base).
 */
object BitmapUtils {
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean = Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
}
