/*
 * A flow collector that passes each emitted value to the listener together with spec, cast to
 * ConstraintState; a value of another type throws ClassCastException.
 */
package app.collect

import androidx.work.impl.model.WorkSpec
import app.constraints.ConstraintListener
import app.constraints.ConstraintState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each constraint state collected for [spec] to [listener].
 */
class ListenerCollector(
    private val listener: ConstraintListener,
    private val kind: Int,
    private val spec: WorkSpec
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        listener.onConstraintChanged(spec, value as ConstraintState)
    }
}
