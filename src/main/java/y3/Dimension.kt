package y3

import android.graphics.Bitmap
import app.bitmap.BitmapUtils

/**
 * Coil's Bitmap.Config.isHardware in the static form merged code calls.
 */
object Dimension {
    @JvmStatic
    fun isHardware(config: Bitmap.Config): Boolean = BitmapUtils.isHardware(config)
}
