package app.sync

import app.factory.ProviderLambda
import coil.decode.DecodeResult as WorkResult
import coil.decode.Decoder as Worker
import coil.decode.ExifOrientationPolicy as AcquireRequest
import coil.decode.ImageSource as ScopeProvider
import coil.request.Options as RequestFactory
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    val imageSource: ScopeProvider,
    val config: RequestFactory,
    val semaphore: Semaphore,
    val exifPolicy: AcquireRequest
) : Worker {
    override suspend fun decode(): WorkResult {
        // Acquire happens outside try, so release only pairs with a successful acquire. It still
        // runs on failure or cancellation.
        semaphore.acquire()
        
        return try {
            // Blocking work is interrupted when the coroutine is cancelled.
            runInterruptible { performWork(this) }
        } finally {
            semaphore.release()
        }
    }
}

/**
 * The BitmapFactory decode of [guard]'s source (Coil's BitmapFactoryDecoder body, ProviderLambda kind 13).
 */
private fun performWork(guard: SemaphoreGuard): WorkResult = ProviderLambda(13, guard).invoke() as WorkResult
