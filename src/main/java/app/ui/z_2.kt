package app.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import s.k1_2

/** The collector of StateCollectorSuspend (an unidentified library piece): each value becomes the produced state. */
class z_2(
    val scope: ProduceStateScope<*>,
    val source: k1_2,
    val holder: State<*>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (scope as ProduceStateScope<Any?>).value = value
    }
}
