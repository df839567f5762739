package app.constraints

import com.cyrotor.salehousepms.repository.network.resp.CommonResp

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * 两种用途的挂起变换：
 * kind 0 从一组约束状态里挑出第一个不等于默认状态的值发往下游（全都相同时发默认状态）；
 * 其他 kind 把上游异常写日志，并向下游补发一个 code=-1 的响应，提示"网络异常"。
 */
class NetworkErrorFallback(
    private val kind: Int
) : suspend (FlowCollector<Nothing>, Any?) -> Unit {

    // No kind: the repositories' catch handler (see LoginFlowCoroutine).
    constructor() : this(1)

    // FlowCollector<Nothing> accepts any Flow<T>.catch collector; emissions go through Any?.
    override suspend fun invoke(downstream: FlowCollector<Nothing>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val collector = downstream as FlowCollector<Any?>
        when (kind) {
            0 -> {
                val states = value as Array<ConstraintState>
                // Any state that differs from the default wins; an empty array or all-default
                // states emit the default.
                val picked = states.firstOrNull { it != DefaultConstraintState }
                collector.emit(picked ?: DefaultConstraintState)
            }
            else -> {
                val v = value as Throwable
                Timber.tag("UserRepository").e(v)
                // Downstream receives a response with code -1 instead of the exception.
                val r = CommonResp<Any>(-1, "网络异常")
                collector.emit(r)
            }
        }
    }
}
