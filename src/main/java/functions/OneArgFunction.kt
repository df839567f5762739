package functions

/**
 * kotlin.jvm.functions.Function1 as compiled code names it (without type arguments).
 */
typealias OneArgFunction = (Any?) -> Any?
