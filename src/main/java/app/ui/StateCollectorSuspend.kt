package app.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.ui.y_2
import app.ui.z_2
import s.k1_2

/** 以快照流观察 [stateSource]，并把每次变化交给收集器写入当前 produceState 作用域。 */
suspend inline fun <T> ProduceStateScope<T>.StateCollectorSuspend(
  stateSource: k1_2,
  stateHolder: State<*>,
) = snapshotFlow(y_2(stateSource, 0))
  .collect(z_2(this, stateSource, stateHolder, 0))
