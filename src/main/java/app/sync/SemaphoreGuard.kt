/*
 * Limits concurrent Coil decodes with a shared semaphore. decode suspends until a permit is free,
 * then runs the blocking work in performWork through runInterruptible, so coroutine cancellation
 * interrupts the thread. The permit is returned in finally whether decoding succeeds, throws or is
 * cancelled.
 */
package app.sync

import app.factory.ProviderLambda
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    val imageSource: ImageSource,
    val config: Options,
    val semaphore: Semaphore,
    val exifPolicy: ExifOrientationPolicy
) : Decoder {
    override suspend fun decode(): DecodeResult {
        // Acquired before the try, so release runs only after a permit is actually held.
        semaphore.acquire()
        
        return try {
            runInterruptible { performWork(this) }
        } finally {
            semaphore.release()
        }
    }
}

/**
 * The BitmapFactory decode of [guard]'s source (Coil's BitmapFactoryDecoder body, ProviderLambda kind 13).
 */
private fun performWork(guard: SemaphoreGuard): DecodeResult = ProviderLambda(13, guard).invoke() as DecodeResult
