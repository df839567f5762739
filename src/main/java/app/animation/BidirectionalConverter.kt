/*
 * Adapts two untyped functions into a TwoWayConverter: values reach vectors through toVector and
 * come back through fromVector.
 */
package app.animation

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

/**
 * A [TwoWayConverter] built from a to-vector and a from-vector function.
 */
class BidirectionalConverter(
    private val toVector: (Any?) -> Any?,
    private val fromVector: (Any?) -> Any?
) : TwoWayConverter<Any?, AnimationVector> {

    /**
     * toVector must return an AnimationVector, otherwise this cast throws ClassCastException while
     * the animation runs.
     */
    override val convertToVector: (Any?) -> AnimationVector = { toVector(it) as AnimationVector }

    override val convertFromVector: (AnimationVector) -> Any? = { fromVector(it) }
}
