/*
 * Validates login input and, only when the phone, code and agreement all pass, forwards the
 * repository's SMS login responses to the LiveData scope. Otherwise it emits one local -2
 * response.
 */
package app.login.ui

import androidx.lifecycle.LiveDataScope
import app.constraints.NetworkErrorFallback
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * 校验手机号、验证码与协议勾选后请求登录，结果发送到 [scope]。
 */
suspend fun LoginFlowCoroutine(
    scope: LiveDataScope<CommonResp<*>>,
    viewModel: LoginViewModel,
    phone: String,
    code: String,
    agreed: Boolean,
) {
    val loginFlow = flow<CommonResp<*>> {
        val result = viewModel.validatePhone(phone)
        val phoneValid = result.first
        val codeNotEmpty = code.isNotEmpty()

        // The checks run in order, so only the first failure is reported. For example, an invalid
        // phone with an empty code emits just the phone message.
        when {
            phoneValid && codeNotEmpty && agreed -> {
                viewModel.repository
                    .SmsLoginCoroutine(phone, code)
                    .catch(NetworkErrorFallback())
                    .collect { emit(it) }
            }

            !phoneValid -> emit(CommonResp<Any>(-2, result.second))
            code.isEmpty() -> emit(CommonResp<Any>(-2, "请输入验证码"))
            !agreed -> emit(CommonResp<Any>(-2, "请同意并勾选上方协议"))
        }
    }

    // Suspends until the flow completes and pushes each response to the LiveData in order.
    loginFlow.collect { scope.emit(it) }
}
