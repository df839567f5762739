package k6

/**
 * Array helpers that compiled code calls in static form.
 */
object ArrayHelpers {
    /** True when [array] holds [element]. */
    @JvmStatic
    fun contains(element: Any?, array: Array<*>): Boolean = array.any { it == element }
}
