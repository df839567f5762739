package intrinsics

/**
 * kotlin.coroutines.intrinsics: the marker a suspend call returns when it suspended.
 */
object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
