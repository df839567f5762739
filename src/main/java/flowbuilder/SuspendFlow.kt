/*
 * Runs a raw suspend block as a flow body, with AbstractFlow adding its collector checks.
 */
package flowbuilder

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * flow { block } (kotlinx's SafeFlow) for a block in compiled form: a suspend lambda invoked
 * with the collector and a continuation.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class SuspendFlow(private val block: (Any?, Any?) -> Any?) : AbstractFlow<Any?>() {
    override suspend fun collectSafely(collector: FlowCollector<Any?>) {
        // The block gets the collector and the raw continuation; returning COROUTINE_SUSPENDED
        // suspends collection until it resumes, while any other value ends collection at once.
        suspendCoroutineUninterceptedOrReturn<Any?> { block(collector, it) }
    }
}
