/*
 * Composable adapter: invoking it during composition calls content.showPhoneVerifyDialog with the
 * stored callbacks, phone and viewModel, in that argument order.
 */
package app.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cyrotor.salehousepms.ui.login.LoginViewModel

//登录
class LoginScreenWrapper(
    private val content:AppDialogs,
    private val onCancel:()->Unit,
    private val onSubmit:(MutableState<String>)->Unit,
    private val phone:String,
    private val viewModel:LoginViewModel
){
    @Composable
    operator fun invoke() {
        content.showPhoneVerifyDialog(onCancel,onSubmit, phone, viewModel)
    }
}
