/*
 * Launches block in scope through the library's CoroutineScope.launch, after turning an ordinal
 * into a CoroutineStart and a bit mask into default arguments.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines.launch as compiled code calls it ($default): mask bit 1 leaves the context
 * and bit 2 the start at their defaults.
 */
object Launcher {
    /**
     * With a mask bit clear, context must be non-null or !! throws, and start indexes
     * CoroutineStart.entries, so an index past the last entry throws; mask 3 ignores both
     * arguments.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
        block
    )
}
