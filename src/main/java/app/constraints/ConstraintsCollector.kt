/*
 * Runs as the body of a launched coroutine. It wraps each constraint source that matches the spec
 * in a callback flow and combines them through ConstraintFlow kind 0. Repeated states are dropped,
 * and the rest go to the listener through ListenerCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.constraints

import app.collect.ListenerCollector
import app.sources.ConstraintSourceProducer
import androidx.work.impl.model.WorkSpec
import app.tracking.ConstraintSourceSet
import app.tracking.matches

import java.io.Serializable

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.CallbackFlowBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 观测链。把所有匹配 spec 的约束来源各自包成一条 Flow，合并成一条，
 * 再把结果交给 [ConstraintListener]。
 */
class ConstraintsCollector(
    private val tracker: ConstraintSourceSet,
    private val spec: WorkSpec,
    private val listener: ConstraintListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val filtered = tracker.sources.filter { it.matches(spec) }
        // Capacity -2 is Channel.BUFFERED, the default buffer size, and SUSPEND makes a source's
        // producer wait while that buffer is full.
        val flows = filtered.map { source ->
            CallbackFlowBuilder(ConstraintSourceProducer(source, null), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
        }
        val merged = flows.toList().toTypedArray<Flow<*>>()
        // distinctUntilChanged stops consecutive equal combined states from reaching the listener
        // twice.
        val flat = ConstraintFlow(0, merged as Serializable).distinctUntilChanged()
        val sink = ListenerCollector(listener, 2, spec)
        flat.collect(sink)
    }
}
