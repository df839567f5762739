/*
 * The kind field switches this function object between an equality predicate and a constant.
 */
package app.ui

/**
 * kind 为 0 时判断参数是否等于 [value]；其余情况忽略参数，直接返回 [value]。
 */
class SelectorLambda(
  val kind: Int,
  val value: Any?,
) : (Any?) -> Any? {

  override fun invoke(item: Any?): Any? {
    return when (kind) {
      0 -> item == value

      else -> value
    }
  }
}
