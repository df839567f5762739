/*
 * Holds one mutable flag, isPlacingForAlignment, which starts false.
 */
package app.ui.compose

/**
 * compose-ui's LookaheadDelegate (internal there): [isPlacingForAlignment] whether it is placing
 * for alignment. Nothing in the app creates one.
 */
class LookaheadDelegate {
    @JvmField
    var isPlacingForAlignment = false
}
