package z4

import coil.size.Size

/**
 * Coil's HardwareBitmapService (sealed inside coil-base, so it can't be implemented here):
 * [g] is allowHardwareMainThread, [e] is allowHardwareWorkerThread.
 */
interface h_2 {
    fun e(): Boolean

    fun g(size: Size): Boolean
}
