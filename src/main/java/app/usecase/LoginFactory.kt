/*
 * Serves as the base of the other factories, sharing api, config and one CommonParams; each method
 * wraps one coroutine object in a cold flow that receives this factory and the collector, so the
 * request runs again on every collection.
 */
package app.usecase

import app.config.AppConfig
import app.login.LogoutCoroutine
import app.login.PhoneCodeLoginCoroutine
import app.network.NetworkApi
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.AppSession

/**
 * The account repository: login, logout and account cancellation against the API.
 */
open class LoginFactory(val api: NetworkApi, val config: AppConfig) {
    val params = CommonParams(config)
    /**
     * Both names return the same params instance.
     */
    val paramsProvider get() = params
    val tokenSource get() = params

    fun SmsLoginCoroutine(phone: String, code: String): Flow<CommonResp<*>> =
        flow { app.login.SmsLoginCoroutine(this@LoginFactory, phone, code).run(this) }

    fun logout(): Flow<CommonResp<Boolean>> = flow { LogoutCoroutine(this@LoginFactory).run(this) }

    fun cancelAccount(phone: String, code: String): Flow<CommonResp<Boolean>> =
        flow { PhoneCodeLoginCoroutine(this@LoginFactory, phone, code).run(this) }

    companion object {
        @JvmStatic
        fun token(): String = AppSession.loginToken() ?: ""
    }
}
