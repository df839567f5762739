package functions

/**
 * kotlin.jvm.functions.Function3 as compiled code names it (without type arguments).
 */
typealias ThreeArgFunction = (Any?, Any?, Any?) -> Any?
