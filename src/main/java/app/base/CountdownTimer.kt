/*
 * Wraps Android's CountDownTimer with a one-second interval, reporting whole seconds left to
 * tickBlock and calling finishBlock at the end.
 */
package app.base

import android.os.CountDownTimer

/**
 * A one-second countdown: tickBlock gets the seconds left, finishBlock runs at the end.
 */
class CountdownTimer(
    private val tickBlock: (Long) -> Unit,
    private val finishBlock: () -> Unit,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops the remainder; for example, 2999 ms left reports 2.
        tickBlock(millisUntilFinished / 1000L)
    }

    override fun onFinish() {
        finishBlock()
    }
}
