package z4

import coil.size.Size

/**
 * Coil's HardwareBitmapService (sealed inside coil-base, so it can't be implemented here) under the
 * names its callers use: [g] is allowHardwareMainThread, [e] is allowHardwareWorkerThread.
 */
interface h_2 : HardwareBitmapService {
    fun e(): Boolean

    fun g(size: Size): Boolean

    override fun allowHardwareMainThread(size: Size): Boolean = g(size)

    override fun allowHardwareWorkerThread(): Boolean = e()
}
