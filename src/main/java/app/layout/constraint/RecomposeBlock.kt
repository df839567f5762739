/*
 * Recomposition callback that calls Content on the stored owner with the saved scope and value,
 * forcing the lowest bit of the saved changed flags on.
 */
package app.layout.constraint

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

class RecomposeBlock(
    val this_: RecomposeOwner,
    val scope: BoxScope,
    val x: Float,
    val changed: Int
) : (Composer, Int) -> Unit {
	
	override operator fun invoke(p1: Composer, p2: Int) {
		this_.Content(
			scope, x, p1, changed or 1
		)
	}
	
}
