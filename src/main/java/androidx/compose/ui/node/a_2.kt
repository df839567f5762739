package androidx.compose.ui.node

import p1.j0_2
import p1.n0_2

/**
 * compose-ui's LayoutNode, as DeferredAction case 2 reads it: [w] its layout
 * delegate, [v] its node chain, [t] and [m] its children. Nothing in the app creates one.
 */
class a_2 {
    @JvmField
    val w: j0_2 = j0_2(this)

    @JvmField
    val v = Nodes()

    private val children = ArrayList<Any?>()

    fun t(): Children = Children(children.size, children.toTypedArray())

    fun m(): List<Any?> = children

    /** The node chain: [c] the inner coordinator. */
    class Nodes {
        @JvmField
        val c = n0_2()
    }

    /** The children vector: [c] the size, [a] the content. */
    class Children(@JvmField val c: Int, @JvmField val a: Array<Any?>)
}
