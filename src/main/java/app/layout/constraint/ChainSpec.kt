/*
 * Sets up a core Guideline from its fields when apply runs: type gives the orientation. The begin
 * offset wins over the end offset, and the end offset wins over the fraction. For example,
 * firstIndex -1 with lastIndex 20 places the guideline 20 pixels from the end. With both at -1 it
 * uses weight, which is 0 by default.
 */
package app.layout.constraint

import androidx.constraintlayout.core.state.helpers.Facade
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.Guideline

/**
 * A guideline helper (constraintlayout-core's GuidelineReference) as the guideline task fills it
 * in: type is the orientation (1 = vertical), anchorId the key, firstIndex and lastIndex the offset
 * from the begin or end in pixels and weight the fraction. The first one set (-1 = unset) places
 * the guideline.
 */
class ChainSpec : Facade {
    var type = ConstraintWidget.HORIZONTAL
    var anchorId: Any? = null
    var firstIndex = -1
    var lastIndex = -1
    var weight = 0f
    private val guideline = Guideline()

    /** The guideline widget. */
    fun build(): ConstraintWidget = guideline

    override fun getConstraintWidget(): ConstraintWidget = guideline

    override fun apply() {
        guideline.setOrientation(type)
        when {
            firstIndex != -1 -> guideline.setGuideBegin(firstIndex)
            lastIndex != -1 -> guideline.setGuideEnd(lastIndex)
            else -> guideline.setGuidePercent(weight)
        }
    }
}
