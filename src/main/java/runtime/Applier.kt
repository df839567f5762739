package runtime

/**
 * androidx.compose.runtime.Applier as compiled code names it (without a type argument).
 */
typealias Applier = androidx.compose.runtime.Applier<*>
