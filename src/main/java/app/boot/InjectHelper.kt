/*
 * A coroutine exception handler that swallows every uncaught exception; because it registers under
 * the CoroutineExceptionHandler key, a context holding it routes failures here.
 */
package app.boot

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Drops the exceptions of the font loading scope (Compose's DropExceptionHandler).
 */
class InjectHelper : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // expected to be ignored
    }
}
