/*
 * A StateHolder carrying one observable IntSize that starts at 0 by 0.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize
import app.state.StateHolder

class ParcelableStateHolder : StateHolder {
  val stateValue = mutableStateOf(IntSize(0, 0))
}
