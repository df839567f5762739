package app.ui.mine

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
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
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.base.CountdownTimer
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.login.LoginViewModel

/**
 * The two-button confirmation card of the settings page (clear cache, log out), as
 * app/dialog/DialogContentLambda kinds 0/1 draw it: the title, a divider, "取消" | "确定".
 */
@Composable
fun ConfirmCardDialog(title: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    title, Modifier.padding(top = 54.dp, bottom = 54.dp),
                    color = colorResource(R.color.text_black_main), fontSize = 18.sp
                )
                HorizontalDivider(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp), color = colorResource(R.color.color_F1F1F5))
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                        Text("取消", color = colorResource(R.color.text_black_medium), fontSize = 16.sp)
                    }
                    VerticalDivider(Modifier.width(1.dp).height(30.dp), color = colorResource(R.color.color_F1F1F5))
                    TextButton(onClick = onConfirm, modifier = Modifier.weight(1f)) {
                        Text("确定", color = colorResource(R.color.color_E03333), fontSize = 16.sp)
                    }
                }
            }
        }
    }
}

/**
 * The identity check before account cancellation, as app/dialog/LoginCardContent draws it: the
 * phone, the code field, "获取验证码" with a 60 s countdown ("重新发送 (N s)") through
 * LoginViewModel.sendVerifyCode, then "取消" | "确定" (onSubmit gets the typed code).
 */
@Composable
fun IdentityVerifyDialog(phone: String, viewModel: LoginViewModel, onCancel: () -> Unit, onSubmit: (String) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val codeInput = remember { mutableStateOf("") }
    val codeText = remember { mutableStateOf("获取验证码") }
    val can = remember { mutableStateOf(true) }
    val timer = remember {
        CountdownTimer(
            tickBlock = {
                can.value = false
                codeText.value = "重新发送 ($it s)"
            },
            finishBlock = {
                can.value = true
                codeText.value = "获取验证码"
            },
            60 * 1000L
        )
    }
    DisposableEffect(timer) { onDispose { timer.cancel() } }
    Dialog(onDismissRequest = onCancel) {
        Card(
            Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(Modifier.padding(top = 20.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text("身份验证", color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Text(
                    buildAnnotatedString {
                        append("联系电话：")
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(phone) }
                    },
                    Modifier.padding(start = 35.dp, top = 18.dp, bottom = 11.dp).fillMaxWidth(),
                    color = Color.Black, fontSize = 14.sp
                )
                Row(
                    Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically
                ) {
                    TextField(
                        value = codeInput.value,
                        onValueChange = { codeInput.value = it },
                        modifier = Modifier.width(168.dp).height(52.dp),
                        textStyle = TextStyle(color = colorResource(R.color.text_black_light), fontSize = 12.sp),
                        placeholder = { Text("请输入验证码", fontSize = 12.sp) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        shape = RoundedCornerShape(10.dp),
                        colors = TextFieldDefaults.colors(
                            cursorColor = colorResource(R.color.color_E03333),
                            focusedContainerColor = colorResource(R.color.color_F8F7FB),
                            unfocusedContainerColor = colorResource(R.color.color_F8F7FB),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    Text(
                        codeText.value,
                        Modifier.clickable(enabled = can.value) { viewModel.sendVerifyCode(phone, lifecycleOwner, timer) },
                        color = colorResource(R.color.color_505C93), fontSize = 12.sp
                    )
                }
                HorizontalDivider(
                    Modifier.fillMaxWidth().padding(start = 24.dp, top = 12.dp, end = 24.dp),
                    color = colorResource(R.color.color_F1F1F5)
                )
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = onCancel, modifier = Modifier.weight(1f)) {
                        Text("取消", color = colorResource(R.color.text_black_medium), fontSize = 16.sp)
                    }
                    VerticalDivider(Modifier.width(1.dp).height(30.dp), color = colorResource(R.color.color_F1F1F5))
                    TextButton(onClick = { onSubmit(codeInput.value) }, modifier = Modifier.weight(1f)) {
                        Text("确定", color = colorResource(R.color.color_E03333), fontSize = 16.sp)
                    }
                }
            }
        }
    }
}
