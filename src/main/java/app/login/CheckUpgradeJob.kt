/*
 * Fetches the version config with the common header params and emits the response once. Its
 * message is replaced by the text ErrorMapper gives for the response code.
 */
package app.login

import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import app.network.ErrorMapper
import app.usecase.ActivitySetupViewModelFactory as AppRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResp<*>>.checkUpgradeJob(
    repository: AppRepository,
) {
    val originalResponse: CommonResp<Any> = repository.api.getVersionConfig(
        headerMap = repository.paramsProvider.commonParams(),
        version = "upgrade_1000",
    )
    val response = originalResponse.copy(message = ErrorMapper.mapCode(originalResponse.code))
    emit(response)
}
