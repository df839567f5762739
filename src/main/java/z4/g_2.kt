package z4

import java.io.File

/**
 * The state of Coil's FileDescriptorCounter (private in coil-base), as AppDialogs'
 * allowHardwareWorkerThread reads it: [a] the lock, [b] the process's fd directory, [c] decodes
 * since the last check, [d] the uptime of the last check, [e] the cached answer.
 */
object g_2 {
    @JvmField
    val a = Any()
    @JvmField
    val b = File("/proc/self/fd")
    @JvmField
    var c = 0
    @JvmField
    var d = 0L
    @JvmField
    var e = true
}
