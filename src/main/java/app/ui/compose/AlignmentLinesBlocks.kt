/*
 * Two shared callbacks that do nothing, exposed as static fields; calling either with any
 * argument, null included, has no effect.
 */
package app.ui.compose

/**
 * The alignment-lines blocks of compose-ui's layoutChildren (DeferredAction case 2):
 * [clearUsedDuringParentLayout] clears an owner's "used during parent layout" flag,
 * [keepPreviousUsedDuringParentLayout] keeps it as the previous one. Nothing in the app runs them.
 */
object AlignmentLinesBlocks {
    @JvmField
    val clearUsedDuringParentLayout: (Any?) -> Unit = {}

    @JvmField
    val keepPreviousUsedDuringParentLayout: (Any?) -> Unit = {}
}
