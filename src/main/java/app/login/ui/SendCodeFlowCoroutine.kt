/*
 * Validates a phone number and, if it is valid, requests an SMS code through authApi, forwarding
 * each response to a LiveData scope. An invalid number yields one -2 response carrying the
 * validator's message. The second overload wraps the same call as a LiveDataScope receiver block.
 */
package app.login.ui

import androidx.lifecycle.LiveDataScope
import app.login.NetworkErrorJob
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 校验手机号后请求发送验证码，结果发送到 [scope]。
 */
suspend fun SendCodeFlowCoroutine(
    scope: LiveDataScope<CommonResp<*>>,
    viewModel: LoginViewModel,
    phoneNumber: String,
    interfaceType: Int,
) {
    val sendCodeFlow = flow<CommonResp<*>> {
        val result = viewModel.validatePhone(phoneNumber)
        if (result.first) {
            // Errors from the request flow go to NetworkErrorJob through catch instead of escaping
            // collect.
            viewModel.authApi.sendSmsCode(phoneNumber, interfaceType)
                .catch(NetworkErrorJob())
                .collect { emit(it) }
        } else {
            emit(CommonResp<Any>(-2, result.second))
        }
    }

    // Suspends until the flow finishes, emitting each response in order.
    sendCodeFlow.collect { scope.emit(it) }
}

/**
 * The same request as a `liveData` block (the get-code click, DeferredAction id 2); `completion` is
 * unused.
 */
fun SendCodeFlowCoroutine(
    viewModel: LoginViewModel,
    phoneNumber: String,
    interfaceType: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend LiveDataScope<CommonResp<*>>.() -> Unit = {
    SendCodeFlowCoroutine(this, viewModel, phoneNumber, interfaceType)
}
