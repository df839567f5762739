/*
 * Reads channel 0's value range and the two transfer functions of an Rgb space once. min and max
 * describe that one channel only, and Transfer lets each function be passed around as a single
 * object.
 */
package app.curve

import androidx.compose.ui.graphics.colorspace.Rgb

/**
 * The clamping range and transfer functions of a Compose [Rgb] colour space, as CurveMapper reads
 * them: encode is its EOTF and decode its OETF.
 */
class CurveSpace(rgb: Rgb) {
    val min = rgb.getMinValue(0).toDouble()
    val max = rgb.getMaxValue(0).toDouble()
    val encode = Transfer { rgb.eotf(it) }
    val decode = Transfer { rgb.oetf(it) }
}

/** One transfer function of a colour space. */
fun interface Transfer {
    fun transform(x: Double): Double
}
