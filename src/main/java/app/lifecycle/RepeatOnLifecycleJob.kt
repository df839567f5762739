/*
 * Collects a flow into a Compose produceState value, tied to a lifecycle. Collection starts each
 * time the lifecycle reaches minState and is cancelled when the lifecycle drops below it.
 */
package app.lifecycle

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Collects [flow] into this produced state while [lifecycle] is at least [minState],
 * switching to [context] when one is given.
 */
internal suspend fun <T> ProduceStateScope<T>.repeatOnLifecycleJob(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    context: CoroutineContext,
    flow: Flow<T>,
) {
    // This fails fast with IllegalArgumentException before any lifecycle observer is registered.
    require(minState !== Lifecycle.State.INITIALIZED) {
        "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
    }
    // A destroyed lifecycle never reaches minState again, so returning leaves the state at its
    // initial value.
    if (lifecycle.currentState === Lifecycle.State.DESTROYED) {
        return
    }

    lifecycle.repeatOnLifecycle(minState) {
        // EmptyCoroutineContext means no context switch. Otherwise collection runs in the given
        // context, while the values are still written to the produced state.
        if (context == EmptyCoroutineContext) {
            flow.collect { value -> this@repeatOnLifecycleJob.value = value }
        } else {
            withContext(context) { flow.collect { value -> this@repeatOnLifecycleJob.value = value } }
        }
    }
}
