/*
 * Mutable state shared across threads; no field is volatile, so reads and writes must happen while
 * holding lock. The counters start at zero and hardware starts allowed.
 */
package app.bitmap

import java.io.File

/**
 * The state of Coil's FileDescriptorCounter (private in coil-base), as AppDialogs'
 * allowHardwareWorkerThread reads it: the lock, the process's fd directory, the decodes since the
 * last check, the uptime of the last check and the cached answer.
 */
object FileDescriptorCounter {
    @JvmField
    val lock = Any()
    @JvmField
    val fdDirectory = File("/proc/self/fd")
    @JvmField
    var decodeCount = 0
    @JvmField
    var lastCheckUptime = 0L
    @JvmField
    var hardwareAllowed = true
}
