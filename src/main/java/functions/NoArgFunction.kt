package functions

/**
 * kotlin.jvm.functions.Function0 as compiled code names it (without type arguments).
 */
typealias NoArgFunction = () -> Any?
