package core

/**
 * kotlin.Function (any function type) as compiled code names it (without type arguments).
 */
typealias AnyFunction = Function<*>
