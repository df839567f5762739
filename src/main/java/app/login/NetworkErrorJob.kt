package app.login

import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun createAndRun(
    flowCollector: FlowCollector<CommonResp<*>>,
) {
    // Emits one fixed failure, code -1 and no result, without any request.
    flowCollector.emit(CommonResp(code = -1, message = "网络异常"))
}
