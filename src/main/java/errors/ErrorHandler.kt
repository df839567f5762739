/*
 * Lets NetworkErrorFallback serve as a flow's catch action, so a failed flow emits its fallback
 * value instead of failing.
 */
package errors

import app.constraints.NetworkErrorFallback
import kotlinx.coroutines.flow.FlowCollector

/**
 * The catch handlers of the app's flows (kind 6: the city list): the failure is logged and a
 * CommonResp(-1, "网络异常") goes downstream instead, as NetworkErrorFallback does.
 */
class ErrorHandler(
    private val kind: Int,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    /**
     * The collector is recast only to match the fallback's signature; kind is passed on unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        @Suppress("UNCHECKED_CAST")
        NetworkErrorFallback(kind).invoke(collector as FlowCollector<Nothing>, cause)
    }
}
