package p1

/**
 * compose-ui's MeasurePassDelegate (internal there), as DeferredAction case 2 reads it: [w] its
 * layout delegate, [g]/[h] the previous and current place order, [i] how its parent measured it.
 * Nothing in the app creates one, so its methods are empty placeholders.
 */
class g0_2(@JvmField val w: j0_2, @JvmField val coordinator: n0_2) {
    @JvmField
    var g = Int.MAX_VALUE

    @JvmField
    var h = Int.MAX_VALUE

    @JvmField
    var i = 0

    /** forEachChildAlignmentLinesOwner(block). */
    fun i(block: (Any?) -> Unit) {}

    /** The inner coordinator. */
    fun n(): n0_2 = coordinator

    /** markNodeAndSubtreeAsNotPlaced(). */
    fun l0() {}
}
