package intrinsics

/**
 * kotlin.jvm.internal.Intrinsics checks as compiled code calls them.
 */
object Checks {
    /** Intrinsics.areEqual: null-safe equals. */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
