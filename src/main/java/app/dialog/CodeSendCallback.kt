/*
 * Handles a CommonResp after a code is sent. Code 0 shows a sent toast and starts the given
 * countdown timer, and any other code shows the response message as a toast. Both kind values
 * behave the same.
 */
package app.dialog

import android.os.CountDownTimer
import app.base.AppUiUtils
import com.cyrotor.salehousepms.repository.network.resp.CommonResp

class CodeSendCallback(
    val countDownTimer: CountDownTimer,
    val kind: Int,
) : (CommonResp<*>) -> Unit {

    override fun invoke(resp: CommonResp<*>) {
        if (kind == 0) {
            // The timer starts only on code 0, so a failed send leaves it idle.
            if (resp.code == 0) {
                AppUiUtils.showToast("验证码已发送，请注意查收")
                countDownTimer.start()
            } else {
                AppUiUtils.showToast(resp.message)
            }
        } else {
            if (resp.code == 0) {
                AppUiUtils.showToast("验证码已发送，请注意查收")
                countDownTimer.start()
            } else {
                AppUiUtils.showToast(resp.message)
            }
        }
    }
}

// The Java-style accessors this callback reads.
private fun CommonResp<*>.getCode() = code
private fun CommonResp<*>.getMessage() = message
