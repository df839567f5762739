package app.ui.compose

import androidx.compose.runtime.snapshots.StateObject as h0_2
import androidx.compose.runtime.State as j3_2
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * get() reads value afresh on every call instead of caching it.
 */
class StateValueGetter(state: h0_2)  :
    PropertyReference0Impl(state, j3_2::class.java,"value","getValue()Ljava/lang/Object;",0)
{
    override fun get(): Any? {
        return (receiver as j3_2<*>).value
    }
}
