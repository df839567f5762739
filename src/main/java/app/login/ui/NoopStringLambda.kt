/*
 * Accepts a string and ignores it, serving wherever a String callback is required.
 */
package app.login.ui

import kotlin.jvm.internal.Lambda

/** 无操作字符串回调。 */
object NoopStringLambda : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(p1: String) {}
}
