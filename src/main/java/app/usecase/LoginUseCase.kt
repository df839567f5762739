/*
 * The flow is cold, so each collection sends the code again; sendCodeJob gets the shared
 * repository, which carries the api and the common params.
 */
package app.usecase

import app.config.AppConfig
import app.login.sendCodeJob
import app.network.NetworkApi
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Sends the SMS verification codes (type 0 to log in, 3 to cancel the account).
 */
class LoginUseCase(val api: NetworkApi, val config: AppConfig, private val repository: LoginFactory) {
    fun sendSmsCode(phone: String, type: Int): Flow<CommonResp<*>> =
        flow { sendCodeJob(repository, phone, type) }
}
