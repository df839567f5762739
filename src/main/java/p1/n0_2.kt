package p1

/**
 * compose-ui's NodeCoordinator (internal there), as DeferredAction case 2 reads it: [O] and
 * [L0] its lookahead delegate, [o0] its measure result. Nothing in the app creates one, so [o0]
 * gives an empty placeholder.
 */
class n0_2 {
    @JvmField
    var O: m0_2? = null

    fun L0(): m0_2? = O

    fun o0(): Result = Result()

    /** A measure result: [e] places the children. */
    class Result {
        fun e() {}
    }
}
