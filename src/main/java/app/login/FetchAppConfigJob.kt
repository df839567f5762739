/*
 * Fetches the app config and caches any received result in KeyValueStore. It then emits a
 * Boolean-typed response whose message comes from ErrorMapper for the code.
 */
package app.login

import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import app.network.ErrorMapper
import app.usecase.ActivitySetupViewModelFactory as AppRepository
import app.storage.KeyValueStore
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResp<Boolean>>.fetchAppConfigJob(repository: AppRepository) {
    val originalResponse: CommonResp<AppConfigResp> = repository.api.getAppConfig(
        headerMap = repository.paramsProvider.commonParams(),
        version = "config_1000",
    )
    val response = originalResponse.copy(message = ErrorMapper.mapCode(originalResponse.code))
    // Only a received config is cached
    val result = response.result
    if (result != null) {
        KeyValueStore.put("KEY_APP_CONFIG", result)
    }
    // The result is true only when a config exists and the code is 0. For example, code 5 with a
    // config still caches that config but emits false.
    val copy = CommonResp(
        code = response.code,
        result = response.result != null && response.code == 0,
        message = response.message,
    )
    emit(copy)
}
