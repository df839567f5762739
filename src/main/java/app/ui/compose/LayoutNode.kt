/*
 * Each node builds a layout delegate that points back to it, and a node chain holding one inner
 * coordinator. Its children live in a private list.
 */
package app.ui.compose

/**
 * compose-ui's LayoutNode, as DeferredAction case 2 reads it: [layoutDelegate] its layout
 * delegate, [nodes] its node chain, [childVector] and [childList] its children. Nothing in the app
 * creates one.
 */
class LayoutNode {
    @JvmField
    val layoutDelegate: LayoutNodeLayoutDelegate = LayoutNodeLayoutDelegate(this)

    @JvmField
    val nodes = Nodes()

    private val children = ArrayList<Any?>()

    /**
     * Copies the list into a fresh array whose size equals its length, so later changes do not
     * reach it; childList returns the live list.
     */
    fun childVector(): Children = Children(children.size, children.toTypedArray())

    fun childList(): List<Any?> = children

    /** The node chain: [innerCoordinator] the inner coordinator. */
    class Nodes {
        @JvmField
        val innerCoordinator = NodeCoordinator()
    }

    /** The children vector: [size] the size, [content] the content. */
    class Children(@JvmField val size: Int, @JvmField val content: Array<Any?>)
}
