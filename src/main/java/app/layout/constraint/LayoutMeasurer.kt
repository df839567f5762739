/*
 * Adds to the Measurer contract one call that writes a widget's measured result into the given
 * measure.
 */
package app.layout.constraint

import layout.constraint.Widget
import layout.constraint.Measure
import layout.constraint.Measurer

/**
 * ConstraintLayout-Compose's Measurer in its BasicMeasure role: measures one widget into [measure].
 */
interface LayoutMeasurer : Measurer {
    fun measure(widget: Widget, measure: Measure)
}
