package com.cyrotor.salehousepms.ui.login

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import app.dialog.CallbackObserver
import app.dialog.CodeSendCallback
import app.livedata.LiveDataBuilders
import app.login.ui.SendCodeFlowCoroutine
import androidx.lifecycle.ViewModel
import app.usecase.LoginUseCase as AuthApi
import app.usecase.LoginFactory as Repository
import validation.PhoneValidationResult

class LoginViewModel(
    savedStateHandle: SavedStateHandle, val repository: Repository, val authApi: AuthApi
) : ViewModel() {

    /** 校验手机号（见 companion 的 validatePhone） */
    fun validatePhone(phone: String): PhoneValidationResult = validatePhone(this, phone)

    companion object {
        /**
         * 校验手机号，返回能否登录及错误提示
         */
        @JvmStatic
        fun validatePhone(model: LoginViewModel, phone: String): PhoneValidationResult {
            // The prefix and the length are both tested on the trimmed input.
            val canLogin = phone.isNotBlank() && phone.trim().startsWith("1") && phone.trim().length == 11
            val errorMsg = when {
                // Length is checked first, so "2123" and a 12-digit number get the length message.
                phone.trim().length != 11 -> "请输入11位手机号码"
                !phone.trim().startsWith("1") -> "手机号码输入格式不正确"
                else -> ""
            }
            return PhoneValidationResult(canLogin, errorMsg)
        }
    }

    /**
     * Sends the verification code (Type 3, with the token) to the logged-in user's phone; a sent code
     * starts the timer, a refusal shows its message.
     */
    fun sendVerifyCode(phone: String, lifecycleOwner: LifecycleOwner, timer: CountDownTimer) {
        LiveDataBuilders.liveData(SendCodeFlowCoroutine(this, phone, 3, null))
            .observe(lifecycleOwner, CallbackObserver(0, CodeSendCallback(timer, 0)))
    }
}
