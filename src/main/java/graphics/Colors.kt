package graphics

import androidx.compose.ui.graphics.Color

/**
 * Colors compiled code reads as packed values.
 */
object Colors {
    /** The city rows' background: Color.White. */
    @JvmField
    val rowBackground: Long = Color.White.value.toLong()
}
