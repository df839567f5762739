package c0

/**
 * The alignment-lines blocks of compose-ui's layoutChildren (DeferredAction case 2): [u_3] clears
 * an owner's "used during parent layout" flag, [v] keeps it as the previous one. Nothing in the
 * app runs them.
 */
object h2_2 {
    @JvmField
    val u_3: (Any?) -> Unit = {}

    @JvmField
    val v: (Any?) -> Unit = {}
}
