/*
 * Ignores its argument and always returns the value fixed at construction, whatever the kind.
 */
package app.animation

/**
 * A lambda that returns [value] whatever it is given (e.g. a lazy item's contentType { null });
 * kind tells the merged uses apart.
 */
class ValueLambda(val kind: Int, val value: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = value
}
