/*
 * A one-method contract for nodes that refresh themselves on request.
 */
package app.tree

/**
 * A node that refreshes itself when asked.
 */
interface TreeNode {
    fun update()
}
