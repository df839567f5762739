/*
 * Draws the identity-check card: a title, the phone number in bold, a code field with a
 * tap-to-send label beside it, and a cancel/confirm button row. All data lives in the MutableState
 * fields handed in, so typing writes codeInput, while the label text and whether it can be tapped
 * follow codeButtonLabel and codeEnabled on recomposition. Tapping the label passes phone,
 * lifecycleOwner and timer to viewModel.sendVerifyCode. The confirm button hands the codeInput
 * state itself to onSubmit.
 */
package app.dialog

import android.os.CountDownTimer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.login.LoginViewModel

//登录卡片内容
class LoginCardContent(
    private val phone:String,
    private val codeInput:MutableState<String>,
    private val codeButtonLabel:MutableState<String>,
    private val codeEnabled:MutableState<Boolean>,
    private val viewModel:LoginViewModel,
    private val lifecycleOwner:LifecycleOwner,
    private val timer:CountDownTimer,
    private val onCancel:()->Unit,
    private val onSubmit:(MutableState<String>)->Unit
){
    /**
     * Emits one Column; because it reads the codeInput, codeButtonLabel and codeEnabled values,
     * any write to those states recomposes it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope:ColumnScope) {
        Column(
            modifier = Modifier.padding(top = 20.dp).fillMaxWidth(),
            horizontalAlignment = AppDialogs.contentHorizontalAlignment
        ) {
            Text(
                "身份验证",
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // Only the phone number span is bold; the 联系电话： prefix keeps the regular weight.
            Text(
                buildAnnotatedString {
                    append("联系电话：")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(phone)
                    }
                },
                modifier = Modifier.padding(start = 35.dp, top = 18.dp, bottom = 11.dp).fillMaxWidth(),
                color = Color.Black,
                fontSize = 14.sp
            )
            // SpaceEvenly spreads the 168dp field and the send label across the row width left
            // after the 24dp insets.
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = AppDialogs.rowVerticalAlignment
            ) {
                // Every edit is stored unfiltered in codeInput. NumberPassword only asks for a
                // numeric keyboard, and with no visual transformation set the digits stay visible.
                TextField(
                    value = codeInput.value,
                    onValueChange = { code ->
                        codeInput.value = code
                    },
                    modifier = Modifier.width(168.dp).height(45.dp),
                    textStyle = TextStyle(color = colorResource(R.color.text_black_light), fontSize = 12.sp),
                    placeholder = PhoneVerifyDialogSlots.codePlaceholder,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    shape = RoundedCornerShape(10.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        cursorColor = colorResource(R.color.color_E03333),
                        containerColor = colorResource(R.color.color_F8F7FB),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                //点击获取验证码
                Text(
                    codeButtonLabel.value,
                    modifier = Modifier.clickable(enabled = codeEnabled.value) {
                        // Runs only while codeEnabled is true. If these states are the ones given
                        // to CountdownTickHandler, each tick sets codeEnabled false and blocks
                        // repeat sends until CodeResendHandler enables it again.
                        viewModel.sendVerifyCode(phone, lifecycleOwner, timer)
                    },
                    color = colorResource(R.color.color_505C93),
                    fontSize = 12.sp
                )
            }
            // Separates the code row from the buttons, inset 24dp on both sides to line up with
            // the row above.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
                color = colorResource(R.color.color_F1F1F5)
            )
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = AppDialogs.rowVerticalAlignment
            ) {
                // Cancel only calls onCancel; this code closes nothing itself.
                TextButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    content = PhoneVerifyDialogSlots.cancelButtonContent
                )
                // A 1dp-wide vertical line between the two weighted buttons, which split the
                // remaining row width equally.
                Divider(
                    modifier = Modifier.width(1.dp).height(30.dp),
                    color = colorResource(R.color.color_F1F1F5)
                )
                // Passes the state object rather than its string, so onSubmit reads the latest
                // typed code and can also clear or change it.
                TextButton(
                    onClick = { onSubmit(codeInput) },
                    modifier = Modifier.weight(1f),
                    content = PhoneVerifyDialogSlots.confirmButtonContent
                )
            }
        }
    }
}
