package transition

/**
 * compose-animation's Transition as compiled code names it (without type arguments).
 */
typealias Transition = androidx.compose.animation.core.Transition<*>
