package app.boot

import app.context.BootContext

import g7.l1_2

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * 构造时用固定的上下文元素组合出一个协程作用域。
 */
class AppBootstrap(config: BootstrapConfig) {

    /**
     * Created once when the class loads, so every AppBootstrap shares this single helper.
     */
    companion object {
        // 进程级唯一 helper。
        @JvmField
        val helper = InjectHelper()
    }

    init {
        // 作用域创建后没有被保留。
        CoroutineScope(helper + BootContext + EmptyCoroutineContext + l1_2(null))
    }
}
