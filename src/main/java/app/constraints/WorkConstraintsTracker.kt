/*
 * Starts constraint tracking for a WorkSpec on a chosen dispatcher, with ConstraintsCollector as
 * the launched coroutine's body.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import app.tracking.ConstraintSourceSet

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

/**
 * 在 [dispatcher] 上启动一个协程，订阅约束变化并把状态回报给 [listener]。
 * 返回的 Job 用来取消订阅。
 */
fun ConstraintSourceSet.trackConstraints(
    spec: WorkSpec,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintListener
): Job {
    // The job has no parent and is the scope's job, so cancelling it cancels the launched
    // collection.
    val job = Job()
    CoroutineScope(dispatcher + job).launch(block = ConstraintsCollector(this, spec, listener))
    return job
}
