/*
 * Holds a shared block that ignores any permission result map.
 */
package app.callbacks

object SharedLambdas {
    /** The permission result block of a fragment the framework recreated: nothing to report to. */
    @JvmField
    val defaultBlock: (Map<String, Boolean>) -> Unit = {}
}
