package androidx.compose.ui.graphics

/**
 * Color functions, in one class, as compiled code calls them.
 */
object a_2 {
    /** Color(argb): the color of a 32-bit ARGB value, packed. */
    @JvmStatic
    fun c(argb: Long): Long = Color(argb).value.toLong()
}
