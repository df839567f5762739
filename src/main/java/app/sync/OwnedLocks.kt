package app.sync

import kotlinx.coroutines.sync.Mutex

/** Mutex.unlock(owner), as the lock's cancellation handler calls it. */
fun Mutex.release(owner: Any?) = unlock(owner)
