/*
 * Lays out the body of the first-run consent card: the policy title, the policy text in a
 * fixed-height scroll box, a checkbox row with links to the two documents, an agree button and an
 * exit link. The caller owns agreed. The row click and the checkbox both write it, and the button
 * reads it to decide whether onAgree runs. Link taps go to PolicyLinkClickHandler along with the
 * context, pageTag and policy. PrivacyPolicyDialog builds this class and calls invoke inside its
 * Card.
 */
package app.dialog

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.PrivacyPolicy

class PrivacyPolicyAgreement(
    val policy: PrivacyPolicy?,
    val agreed: MutableState<Boolean>,
    val onAgree: () -> Unit,
    val onDisagree: () -> Unit,
    val context: Context?,
    val pageTag: String?,
    val exitRequested: MutableState<Boolean>
) {
    /**
     * Reads agreed.value while composing, so a change to that shared state recomposes the checkbox
     * and refreshes the button's check.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.padding(start = 20.dp, top = 37.dp, end = 20.dp, bottom = 31.dp)) {
            // A null policy or a null title both give an empty string here, so a missing response
            // still draws the card.
            Text(
                text = policy?.title.orEmpty(),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // The fixed 96dp height plus verticalScroll keeps long policy text inside its box, so
            // the controls below stay in place. rememberScrollState keeps the scroll offset across
            // recompositions.
            Text(
                text = policy?.content.orEmpty(),
                color = Color.Black,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 20.dp, bottom = 12.dp).fillMaxWidth().height(96.dp).verticalScroll(
                    rememberScrollState()
                )
            )

            HorizontalDivider(
                Modifier.height(1.dp).fillMaxWidth(),
                color = colorResource(R.color.color_F1F1F5)
            )
            // Each annotation's tag and item are the same as the link text shown; each is popped
            // after its link, so a tap finds only the link under it.
            val annotatedString = buildAnnotatedString {
                append("您已阅读并同意")

                pushStringAnnotation("《隐私政策》", "《隐私政策》")
                // The colour span sits inside the annotation, so the tinted range and the
                // clickable range cover the same characters.
                withStyle(SpanStyle(color = colorResource(R.color.color_505C93))) {
                    append("《隐私政策》")
                }
                pop()

                // This connecting text is appended outside both annotations, so a tap on it
                // matches no link.
                append("及")

                pushStringAnnotation("《用户协议》", "《用户协议》")
                withStyle(SpanStyle(color = colorResource(R.color.color_505C93))) {
                    append("《用户协议》")
                }
                pop()
            }

            // Tapping anywhere in the row flips agreed. For example, false becomes true, and a
            // second tap sets it back to false.
            Row(
                Modifier.clickable { agreed.value = !agreed.value }.padding(top = 12.dp, bottom = 15.dp)
                    .align(Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // The checkbox writes the value it is given, not a toggle, yet it updates the same
                // state as the row click.
                Checkbox(
                    checked = agreed.value,
                    onCheckedChange = { v: Boolean ->
                        agreed.value = v
                    },
                    modifier = Modifier.width(16.dp).height(16.dp),
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(R.color.color_E03333),
                        uncheckedColor = colorResource(id = R.color.color_888888)
                    )
                )

                // context!! requires a non-null context whenever this composes; a null one throws
                // NullPointerException. The last argument is 0 here, while UpdatePolicyContent
                // passes 1.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(start = 5.dp),
                    style = TextStyle(color = Color.Black, fontSize = 12.sp),
                    onClick = PolicyLinkClickHandler(annotatedString, context!!, pageTag, policy, 0)
                )
            }

            // The button is never disabled. A tap while agreed is false simply does nothing, and
            // onAgree runs only once the box is ticked.
            Button(
                onClick = { if (agreed.value) onAgree() },
                modifier = Modifier.height(33.dp).fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_E03333))
            ) {
                Text("同意并继续")
            }

            // The exit link calls onDisagree whatever the checkbox state is.
            Text(
                text = "不同意并退出APP",
                fontSize = 12.sp,
                color = colorResource(id = R.color.color_505C93),
                modifier = Modifier.padding(top = 10.dp).clickable { onDisagree() }
            )
        }
    }
}
