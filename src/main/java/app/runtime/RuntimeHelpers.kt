@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.runtime

/** Compose runtime helpers that compiled code calls. */
object RuntimeHelpers {
    /** androidx.compose.runtime.updateChangedFlags: the $changed mask a restart lambda passes on. */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
