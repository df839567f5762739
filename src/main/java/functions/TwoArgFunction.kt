package functions

/**
 * kotlin.jvm.functions.Function2 as compiled code names it (without type arguments).
 */
typealias TwoArgFunction = (Any?, Any?) -> Any?
