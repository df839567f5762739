/*
 * Writes each emitted value into the produce-state scope, so the produced state always shows the
 * latest one; the scope is cast so that it accepts any type.
 */
package app.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/** The collector of StateCollectorSuspend (an unidentified library piece): each value becomes the produced state. */
class ProducedStateCollector(
    val scope: ProduceStateScope<*>,
    val source: StateSource,
    val holder: State<*>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (scope as ProduceStateScope<Any?>).value = value
    }
}
