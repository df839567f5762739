/*
 * Content and provide take the composer and changed flags as ordinary arguments, so plain code can
 * call them. provide's default body composes nothing; implementers override it only when they have
 * elements to show.
 */
package app.layout.constraint

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Density

/**
 * ConstraintLayout-Compose's Measurer as its merged lambdas call it: the layout's density, and
 * drawDebugBounds(forcedScaleFactor) in compiled form, with the composer and $changed by hand.
 */
interface RecomposeOwner {
    val density: Density

    fun Content(scope: BoxScope, forcedScaleFactor: Float, composer: Composer, changed: Int)

    /**
     * createDesignElements() in compiled form: the elements a design tool asked for; a layout
     * shown at run time has none, so nothing is composed.
     */
    fun provide(composer: Composer, changed: Int) {}
}
