/*
 * Both methods return cold flows: nothing runs until collection, and each collection runs its job
 * again with this factory, which gives the job the inherited api, config and params.
 */
package app.usecase

import app.config.AppConfig
import app.login.checkUpgradeJob
import app.login.fetchAppConfigJob
import app.network.NetworkApi
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The app's setup from the server: its config (cached) and the latest version.
 */
class ActivitySetupViewModelFactory(api: NetworkApi, config: AppConfig) : LoginFactory(api, config) {
    fun appConfig(): Flow<CommonResp<Boolean>> = flow { fetchAppConfigJob(this@ActivitySetupViewModelFactory) }

    fun versionConfig(): Flow<CommonResp<*>> = flow { checkUpgradeJob(this@ActivitySetupViewModelFactory) }
}
