/*
 * A coroutine body that collects the user's property flow, swaps an upstream failure for the
 * fallback response and hands each value to UserPropertyCoroutine.
 */
package main

import app.constraints.NetworkErrorFallback
import app.ui.main.UserPropertyCoroutine
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * While logged in: fetches the user's listing counts into MainViewModel.counts.
 */
class LoadUserDataCoroutine(private val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // catch sits before collectLatest, so it handles only failures of the userProperty flow; a
        // failure inside the handler still ends the coroutine.
        model.userRepository.userProperty()
            .catch(NetworkErrorFallback())
            .collectLatest(UserPropertyCoroutine(model, null) as suspend (CommonResp<*>) -> Unit)
    }
}
