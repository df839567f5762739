/*
 * A coroutine body that collects the app config flow from the local store, swaps an upstream
 * failure for the fallback response and passes each value to RefreshConfigCoroutine.
 */
package main

import app.constraints.NetworkErrorFallback
import app.ui.main.RefreshConfigCoroutine
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * After a city change: fetches the app config again (now with the new city code) and hands it to
 * RefreshConfigCoroutine, which reloads the login state and, when logged in, the user's counts.
 */
class RefreshCoroutine(
    private val model: MainViewModel,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Collection runs in the caller's coroutine, so cancelling its scope stops it;
        // collectLatest also cancels a handler still working when a newer config arrives.
        model.localStore.appConfig()
            .catch(NetworkErrorFallback())
            .collectLatest(RefreshConfigCoroutine(model, null) as suspend (CommonResp<*>) -> Unit)
    }
}
