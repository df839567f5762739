/*
 * A Flow whose collect behaviour is fixed by a kind code chosen at construction: it combines an
 * array of flows, emits one stored value, or runs a collector block. ConstraintsCollector uses
 * kind 0 with one flow per matching constraint source.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.constraints

import app.util.ArrayProvider

import java.io.Serializable

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.FlowCoroutine
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn

/**
 * kind 0：合并一组 Flow；kind 1：只发出 payload 这一个值；kind 2：在安全收集器上执行给定的块。
 */
class ConstraintFlow : Flow<Any?> {
    private val kind: Int
    /**
     * Holds the flow array for kind 0, the single value for kind 1, or the suspend block for kind
     * 2, and collect casts it back according to kind.
     */
    private val payload: Any?

    constructor(kind: Int, payload: Serializable) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * This constructor always sets kind 2, and any kind other than 0 or 1 also reaches the block
     * branch.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) {
        this.kind = 2
        this.payload = block
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = payload as Array<Flow<Any?>>
                // 在绑定到本次收集的子作用域里执行合并。
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val scope = FlowCoroutine(uCont.context, uCont)
                    // Starts the combine at once on the current thread in a FlowCoroutine tied to
                    // the caller's continuation. NetworkErrorFallback(0) receives each array of
                    // latest states and emits the first one that differs from
                    // DefaultConstraintState.
                    scope.startUndispatchedOrReturn(
                        scope,
                        { collector.combineInternal(flows, ArrayProvider(11, flows), NetworkErrorFallback(0)) }
                    )
                }
            }
            1 -> collector.emit(payload)
            else -> {
                // SafeCollector checks that every emission happens in the collecting coroutine's
                // context.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (payload as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Running in finally releases the intercepted continuation even when the block
                    // throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
