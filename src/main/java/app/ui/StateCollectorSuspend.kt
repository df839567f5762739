package app.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/** 以快照流观察 [stateSource]，并把每次变化交给收集器写入当前 produceState 作用域。 */
suspend inline fun <T> ProduceStateScope<T>.StateCollectorSuspend(
  stateSource: StateSource,
  stateHolder: State<*>,
) = snapshotFlow(StateSourceReader(stateSource, 0))
  .collect(ProducedStateCollector(this, stateSource, stateHolder, 0))
