/*
 * Declares the two checks that decide whether an image request may decode into a hardware bitmap,
 * one per thread.
 */
package app.bitmap

import coil.size.Size

/**
 * Coil's HardwareBitmapService (sealed inside coil-base): whether a request may use a hardware
 * bitmap, on the main thread for a size and on the worker thread.
 */
interface HardwareBitmapService {
    fun allowHardwareMainThread(size: Size): Boolean

    fun allowHardwareWorkerThread(): Boolean
}
