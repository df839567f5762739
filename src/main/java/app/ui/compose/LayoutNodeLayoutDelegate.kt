/*
 * Carries a back reference to its node, a coordinate-access counter starting at 0 and a
 * measure-pass delegate that stays null until assigned.
 */
package app.ui.compose

/**
 * compose-ui's LayoutNodeLayoutDelegate (internal there), as DeferredAction case 2 reads it:
 * [layoutNode] the node, [childrenAccessingCoordinates] the count of children that read
 * coordinates while placing, [measurePassDelegate] the measure pass delegate. Nothing in the app
 * creates one.
 */
class LayoutNodeLayoutDelegate(@JvmField val layoutNode: LayoutNode) {
    @JvmField
    var childrenAccessingCoordinates = 0

    @JvmField
    var measurePassDelegate: MeasurePassDelegate? = null
}
