package p1

/**
 * compose-ui's LayoutNodeLayoutDelegate (internal there), as DeferredAction case 2 reads it:
 * [a] the node, [j] the count of children that read coordinates while placing, [p] the measure
 * pass delegate. Nothing in the app creates one.
 */
class j0_2(@JvmField val a: androidx.compose.ui.node.a_2) {
    @JvmField
    var j = 0

    @JvmField
    var p: g0_2? = null
}
