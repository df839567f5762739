/*
 * A bound property reference to State.value: get() casts the bound StateObject to State and reads
 * its value on every call.
 */
package app.ui.compose

import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class StateValueGetter(state: StateObject)  :
    PropertyReference0Impl(state, State::class.java,"value","getValue()Ljava/lang/Object;",0)
{
    override fun get(): Any? {
        return (receiver as State<*>).value
    }
}
