/*
 * Creates a coroutine scope at construction from the process-wide helper, the Unconfined
 * dispatcher and a SupervisorJob with no parent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.boot

import androidx.compose.ui.text.font.AsyncTypefaceCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob


import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * 构造时用固定的上下文元素组合出一个协程作用域。
 */
class AppBootstrap(config: AsyncTypefaceCache) {

    companion object {
        // 进程级唯一 helper。
        @JvmField
        val helper = InjectHelper()
    }

    /**
     * A SupervisorJob lets one failing child fail without cancelling its siblings or the scope.
     */
    init {
        // 作用域创建后没有被保留。
        CoroutineScope(helper + Dispatchers.Unconfined + EmptyCoroutineContext + SupervisorJob(null))
    }
}
