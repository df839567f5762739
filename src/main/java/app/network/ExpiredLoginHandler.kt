/*
 * Runs onLoginExpired on the main dispatcher and suspends the caller until it returns.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ExpiredLoginHandler {

    suspend fun handle() = withContext(Dispatchers.Main) {
        onLoginExpired()
    }
}
