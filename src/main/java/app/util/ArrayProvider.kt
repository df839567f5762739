/*
 * For an arg holding three flows, invoke returns [null, null, null]; an arg that is not an Array
 * throws ClassCastException.
 */
package app.util

/**
 * Creates the empty slot array that combine fills with the latest value of each flow in [arg].
 */
class ArrayProvider(private val kind: Int, private val arg: Any) : () -> Array<Any?>? {

    override fun invoke(): Array<Any?>? = arrayOfNulls((arg as Array<*>).size)
}
