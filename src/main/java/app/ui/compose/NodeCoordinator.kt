/*
 * Carries an optional lookahead delegate, which is null until it is set; lookahead() returns it as
 * is. Every measureResult() call builds a fresh Result whose placeChildren does nothing.
 */
package app.ui.compose

/**
 * compose-ui's NodeCoordinator (internal there), as DeferredAction case 2 reads it:
 * [lookaheadDelegate] and [lookahead] its lookahead delegate, [measureResult] its measure result.
 * Nothing in the app creates one, so [measureResult] gives an empty placeholder.
 */
class NodeCoordinator {
    @JvmField
    var lookaheadDelegate: LookaheadDelegate? = null

    fun lookahead(): LookaheadDelegate? = lookaheadDelegate

    fun measureResult(): Result = Result()

    /** A measure result: [placeChildren] places the children. */
    class Result {
        fun placeChildren() {}
    }
}
