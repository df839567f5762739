package app.sync

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    val scope: ScopeProvider,
    val session: RequestFactory,
    val semaphore: Semaphore,
    val request: AcquireRequest
) : Worker {
    override suspend fun work(): WorkResult {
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
