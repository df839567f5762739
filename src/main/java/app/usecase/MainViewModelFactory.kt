/*
 * userProperty reads params.token when the flow is collected, not when it is created, so a login
 * in between is picked up; when logged out the token is empty.
 */
package app.usecase

import app.config.AppConfig
import app.login.loginJob
import app.network.NetworkApi
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The logged-in user's data: the listing counts shown on Home.
 */
class MainViewModelFactory(api: NetworkApi, config: AppConfig) : LoginFactory(api, config) {
    fun userProperty(): Flow<CommonResp<*>> = flow { loginJob(this@MainViewModelFactory, params.token) }
}
