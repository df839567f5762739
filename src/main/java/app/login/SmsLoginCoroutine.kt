/*
 * Logs in with a telephone number, a verification code and the device code from the shared params.
 * It caches any returned User under KEY_USER_INFO, then emits the response with its code mapped
 * through ResultMapper.
 */
package app.login

import app.network.ResultMapper
import app.usecase.LoginFactory as UserRepository
import app.storage.UserStorage
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.repository.network.resp.User
import kotlinx.coroutines.flow.FlowCollector

class SmsLoginCoroutine(
    private val repository: UserRepository,
    private val telephone: String,
    private val verificationCode: String
) {
    suspend fun run(collector: FlowCollector<CommonResp<User>>) {
        // Only the common headers are sent here; no token is added, unlike in the logout and
        // cancellation calls.
        val response = repository.api.verificationCodeLogin(
            headerMap = repository.params.common(),
            params = linkedMapOf(
                "Telephone" to telephone,
                "VerificationCode" to verificationCode,
                "DeviceCode" to repository.params.deviceCode
            )
        )
        // Any non-null User replaces the cached value, and a null result leaves storage untouched.
        if (response.result != null) {
            UserStorage.mmkv.encode("KEY_USER_INFO", response.result)
        }
        collector.emit(response.copy(response.code, ResultMapper.mapCode(response.code)))
    }
}
