/*
 * Subclasses the core solver state so that Dp values convert to pixels with the layout's density
 * and every new reference is a ConstraintRef. Because of this, constraints can cast the references
 * this state creates. layoutDirection must be set before it is read, or the read throws.
 */
package app.layout.constraint

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.state.ConstraintReference
import androidx.constraintlayout.core.state.State

/**
 * ConstraintLayout-Compose's State: the core solver state of one layout with its density and
 * layout direction. Dp margins and sizes are read in pixels, and each widget's reference is a
 * [ConstraintRef] (the parent's stays the core one).
 */
class ConstraintState(val density: Density) : State() {
    lateinit var layoutDirection: LayoutDirection

    override fun convertDimension(value: Any?): Int =
        if (value is Dp) density.roundToPx(value) else super.convertDimension(value)

    override fun createConstraintReference(key: Any?): ConstraintReference = ConstraintRef(this)

    override fun constraints(key: Any?): ConstraintRef = super.constraints(key) as ConstraintRef
}

/** Density's Dp.roundToPx, in the call form the layout tasks use. */
internal fun Density.roundToPx(dp: Dp): Int = dp.roundToPx()
