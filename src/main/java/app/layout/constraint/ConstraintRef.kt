/*
 * Extends the core reference with the state that owns it. The facade is exposed as chain and the
 * widget setter as setChain, so constraint tasks can attach a helper such as a guideline.
 */
package app.layout.constraint

import androidx.constraintlayout.core.state.ConstraintReference
import androidx.constraintlayout.core.state.helpers.Facade
import androidx.constraintlayout.core.widgets.ConstraintWidget

/**
 * A core ConstraintReference that knows its [ConstraintState]. chain is its facade (the helper,
 * such as a guideline, that the reference stands for).
 */
class ConstraintRef(val state: ConstraintState) : ConstraintReference(state) {
    var chain: Facade?
        get() = facade
        set(value) {
            facade = value
        }

    /** setConstraintWidget. */
    fun setChain(widget: ConstraintWidget) = setConstraintWidget(widget)
}
