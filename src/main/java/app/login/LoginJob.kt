/*
 * Adds aCode as the token param to the common params and calls getUserPropertyAggCount with them.
 * The response is emitted with its message mapped from the code by ErrorMapper.
 */
package app.login

import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import app.network.ErrorMapper
import app.usecase.MainViewModelFactory as AuthRepository
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<CommonResp<*>>.loginJob(
    repository: AuthRepository,
    aCode: String,
) {
    val params = repository.paramsProvider.commonParams()
    params.put("token", aCode)
    val originalResponse: CommonResp<Any> = repository.api.getUserPropertyAggCount(params)
    val response = originalResponse.copy(message = ErrorMapper.mapCode(originalResponse.code))
    emit(response)
}
