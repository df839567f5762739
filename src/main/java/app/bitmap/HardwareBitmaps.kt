/*
 * Computed once, when the class loads: true only on API 26 and 27, which turns hardware bitmaps
 * off there.
 */
package app.bitmap

import android.os.Build

/**
 * Coil's hardware-bitmap device check (private in coil-base). Coil blocks a list of API 26/27
 * models; here every API 26/27 device counts as blocked, which only turns hardware bitmaps off.
 */
object HardwareBitmaps {
    @JvmField
    val deviceBlocked: Boolean = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
}
