/*
 * A coroutine body that collects the app config flow from the view model's local store, swaps any
 * upstream failure for the fallback response and hands each value to ConfigCheckCoroutine.
 */
package main

import app.constraints.NetworkErrorFallback
import app.ui.main.ConfigCheckCoroutine
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * At start: fetches the app config (cached) and hands the result to ConfigCheckCoroutine, which
 * goes on to the privacy and version checks.
 */
class LoadCityInfoCoroutine(private val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels the handler still running for an older value when a newer one
        // arrives, so only the latest config finishes its checks.
        model.localStore.appConfig()
            .catch(NetworkErrorFallback())
            .collectLatest(ConfigCheckCoroutine(model, null) as suspend (CommonResp<*>) -> Unit)
    }
}
