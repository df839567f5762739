/*
 * Pairs a Compose VelocityTracker with two plain fields that callers read and write themselves.
 * flush and record only forward to the tracker, so neither touches previousTime or latest.
 */
package app.fit

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * A Compose [VelocityTracker] with the two values that PolyFit.applyUpdate keeps beside it: the
 * time of the last event (lastMoveEventTimeStamp) and the accumulated position
 * (currentPointerPositionAccumulator), both internal to Compose UI.
 */
class Tracker(val velocityTracker: VelocityTracker = VelocityTracker()) {
    var previousTime = 0L
    var latest = Offset.Zero

    /** resetTracking. */
    fun flush() = velocityTracker.resetTracking()

    /** addPosition. */
    fun record(timeMillis: Long, position: Offset) = velocityTracker.addPosition(timeMillis, position)
}
