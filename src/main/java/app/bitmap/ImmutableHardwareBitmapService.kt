/*
 * Answers both hardware-bitmap checks with the flag given at construction; the requested size is
 * ignored, so the answer never changes.
 */
package app.bitmap

import coil.size.Size

/**
 * Coil's ImmutableHardwareBitmapService (private in coil-base): one fixed answer for both threads.
 */
class ImmutableHardwareBitmapService(private val allowHardware: Boolean) : HardwareBitmapService {
    override fun allowHardwareMainThread(size: Size): Boolean = allowHardware

    override fun allowHardwareWorkerThread(): Boolean = allowHardware
}
