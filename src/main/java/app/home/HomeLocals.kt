/*
 * Holds one public static field that is always null.
 */
package app.home

/**
 * A static that the Dialog/Popup content wrapper (HomeStatsContent id 2) reads before it calls the
 * content; the value is not used.
 */
object HomeLocals {
    @JvmField
    val local: Any? = null
}
