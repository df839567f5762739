package app.login

import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun createAndRun(
    flowCollector: FlowCollector<CommonResp<*>>,
) {
    // Emits one fixed failure, code -1 and no result, without any request.
    flowCollector.emit(CommonResp<Any>(code = -1, message = "网络异常"))
}

/** The `catch` handler of the send-code flow: any request error becomes the fixed failure. */
class NetworkErrorJob : suspend (FlowCollector<CommonResp<*>>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<CommonResp<*>>, cause: Throwable) = createAndRun(flowCollector)
}
