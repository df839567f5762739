/*
 * Requests an SMS verification code for a telephone number and emits the response. Its message is
 * mapped from the code by ErrorMapper.
 */
package app.login

import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import app.network.ErrorMapper
import app.usecase.LoginFactory as SmsRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResp<*>>.sendCodeJob(
    repository: SmsRepository,
    telephone: String,
    type: Int,
) {
    val params = repository.paramsProvider.commonParams().also {
        // Only type 3 adds the tokenSource token to the header params. Other types send the common
        // params alone.
        if (type == 3) {
            it.put("token", repository.tokenSource.token)
        }
    }
    val originalResponse: CommonResp<Boolean> =
        repository.api.sendSmsVerificationCode(
            params,
            mapOf("Telephone" to telephone, "Type" to type)
        )
    val response = originalResponse.copy(message = ErrorMapper.mapCode(originalResponse.code))
    emit(response)
}
