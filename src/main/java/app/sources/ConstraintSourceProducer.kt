/*
 * Turns a work constraint controller's tracked states into values sent to a producer scope. An
 * unmet constraint becomes ConstraintsNotMet with its reason, and every other state becomes
 * DefaultConstraintState.
 */
package app.sources

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.ConstraintController
import app.constraints.ConstraintsNotMet
import app.constraints.DefaultConstraintState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.Continuation

/**
 * The callbackFlow block of [ConstraintController.track]: sends each constraint state of [source]
 * (as [app.constraints.ConstraintState]) until the flow is closed.
 */
class ConstraintSourceProducer(
    private val source: ConstraintController<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (ProducerScope<Any?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Any?>) {
        // collect suspends until the tracking flow ends or the scope is cancelled, and send
        // suspends while the channel is full.
        source.track().collect { state ->
            scope.send(if (state is ConstraintsState.ConstraintsNotMet) ConstraintsNotMet(state.reason) else DefaultConstraintState)
        }
    }
}
