package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * The flow that Flow.catch(action) builds: upstream's values, and on an upstream exception
 * whatever action emits.
 */
class CatchFlow(
    upstream: Flow<Any?>,
    action: suspend kotlinx.coroutines.flow.FlowCollector<Any?>.(Throwable) -> Unit
) : Flow<Any?> by upstream.catch(action)
