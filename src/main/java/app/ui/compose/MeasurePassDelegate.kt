/*
 * Holds a node's measure-pass bookkeeping. It has two place orders that start at Int.MAX_VALUE, a
 * measuredByParent code that starts at 0, and the coordinator it returns as its inner coordinator.
 */
package app.ui.compose

/**
 * compose-ui's MeasurePassDelegate (internal there), as DeferredAction case 2 reads it:
 * [layoutDelegate] its layout delegate, [previousPlaceOrder]/[placeOrder] the previous and current
 * place order, [measuredByParent] how its parent measured it. Nothing in the app creates one, so
 * its methods are empty placeholders.
 */
class MeasurePassDelegate(@JvmField val layoutDelegate: LayoutNodeLayoutDelegate, @JvmField val coordinator: NodeCoordinator) {
    /**
     * Both orders start at Int.MAX_VALUE, so any order that is later assigned compares lower.
     */
    @JvmField
    var previousPlaceOrder = Int.MAX_VALUE

    @JvmField
    var placeOrder = Int.MAX_VALUE

    @JvmField
    var measuredByParent = 0

    fun forEachChildAlignmentLinesOwner(block: (Any?) -> Unit) {}

    fun innerCoordinator(): NodeCoordinator = coordinator

    fun markNodeAndSubtreeAsNotPlaced() {}
}
