/*
 * Sends the telephone number and verification code to the account-cancellation endpoint, with the
 * common headers plus the current token. It removes the cached user info when the result is true,
 * then emits the response with its code mapped through ResultMapper.
 */
package app.login

import app.network.ResultMapper
import app.usecase.LoginFactory as UserRepository
import app.storage.UserStorage
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.FlowCollector

class PhoneCodeLoginCoroutine(
    private val repository: UserRepository,
    private val telephone: String,
    private val verificationCode: String
) {
    suspend fun run(collector: FlowCollector<CommonResp<Boolean>>) {
        // The params map is a LinkedHashMap, so its entries iterate in the order they are written.
        val response = repository.api.cancelAccount(
            headerMap = repository.params.common().apply {
                put("token", UserRepository.token())
            },
            params = linkedMapOf(
                "Telephone" to telephone,
                "VerificationCode" to verificationCode
            )
        )
        if (response.result == true) {
            UserStorage.mmkv.removeValueForKey("KEY_USER_INFO")
        }
        collector.emit(response.copy(response.code, ResultMapper.mapCode(response.code)))
    }
}
