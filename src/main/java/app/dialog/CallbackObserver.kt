/*
 * Wraps a Kotlin function so it can be registered as an androidx.lifecycle Observer. Each incoming
 * value is passed straight to callback. Every branch on kind does the same thing, so kind does not
 * change delivery, equality or hashing. Two wrappers around the same callback compare equal,
 * whatever their kind.
 */
package app.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards every change to the callback; equality and hash follow the wrapped callback.
class CallbackObserver<T>(
    val kind: Int,
    val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    /**
     * Exposes the wrapped lambda so that equals, here or in any other FunctionAdapter, can compare
     * delegates instead of wrapper identity.
     */
    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T) =
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            else -> callback(value)
        }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals callback. For example, new CallbackObserver(0, f) equals new CallbackObserver(1, f).
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 ->
            other is Observer<*> && other is FunctionAdapter
                    && callback == other.getFunctionDelegate()
        1 ->
            other is Observer<*> && other is FunctionAdapter
                    && callback == other.getFunctionDelegate()
        else ->
            other is Observer<*> && other is FunctionAdapter
                    && callback == other.getFunctionDelegate()
    }

    /**
     * Derived from callback alone, the same input equals uses, so equal wrappers always hash the
     * same.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> callback.hashCode()
        1 -> callback.hashCode()
        else -> callback.hashCode()
    }
}
