/*
 * Static rounding wrappers where ties round up, so 2.5 gives 3 and -2.5 gives -2; NaN throws.
 */
package app.common

import kotlin.math.roundToInt

object NumberUtils {
    /** kotlin.math.roundToInt */
    @JvmStatic
    fun roundDouble(value: Double): Int = value.roundToInt()

    /** kotlin.math.roundToInt */
    @JvmStatic
    fun roundFloat(value: Float): Int = value.roundToInt()
}
