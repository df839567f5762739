package runtime

/**
 * androidx.compose.runtime.State as compiled code names it (without a type argument).
 */
typealias State = androidx.compose.runtime.State<*>
