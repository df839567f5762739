package functions

/**
 * kotlin.jvm.functions.Function4 as compiled code names it (without type arguments).
 */
typealias FourArgFunction = (Any?, Any?, Any?, Any?) -> Any?
