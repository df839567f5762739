/*
 * A function object that returns its argument unchanged, null included.
 */
package app.ui

/** 原样返回参数。 */
object IdentityMapper : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? = value
}
