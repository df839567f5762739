package p1

/**
 * compose-ui's LookaheadDelegate (internal there): [g] whether it is placing for alignment.
 * Nothing in the app creates one.
 */
class m0_2 {
    @JvmField
    var g = false
}
