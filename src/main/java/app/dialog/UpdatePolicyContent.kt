/*
 * Lays out the notice shown for updated policies: updateTitle, updateContent in a scroll box, link
 * text for the two documents, a view button and an exit link. It follows the same layout as
 * PrivacyPolicyAgreement but has no checkbox and no agreement state, so both actions fire right
 * away. Link taps go to PolicyLinkClickHandler with 1 as the last argument.
 */
package app.dialog

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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

class UpdatePolicyContent(
    val policy: PrivacyPolicy?,
    val onView: () -> Unit,
    val onExit: () -> Unit,
    val context: Context?,
    val pageTag: String?
) {
    /**
     * Stateless apart from the remembered scroll position, so this draws the same content on every
     * recomposition for a given policy.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(Modifier.fillMaxWidth().padding(start = 21.dp, top = 37.dp, end = 21.dp, bottom = 31.dp)) {
            // Uses the update fields rather than title and content, and a null policy gives empty
            // text.
            Text(
                text = policy?.updateTitle.orEmpty(),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            // Same 96dp scroll box as the agreement card, so long update notes scroll inside it
            // instead of pushing the buttons down.
            Text(
                text = policy?.updateContent.orEmpty(),
                color = Color.Black,
                fontSize = 12.sp,
                modifier = Modifier.padding(top = 20.dp, bottom = 12.dp)
                    .fillMaxWidth().height(96.dp).verticalScroll(rememberScrollState())
            )
            HorizontalDivider(
                Modifier.height(1.dp).fillMaxWidth(),
                color = colorResource(R.color.color_F1F1F5)
            )
            // Tags are the same as the link text shown; each annotation is popped after its link,
            // so a tap finds only the link under it.
            val agreement = buildAnnotatedString {
                // This lead-in text carries no annotation, so a tap on it matches no link.
                append("查看")

                pushStringAnnotation("《隐私政策》", "《隐私政策》")
                // The link colour is applied inside the annotation so the highlighted text and the
                // tappable range match.
                withStyle(SpanStyle(color = colorResource(R.color.color_505C93))) {
                    append("《隐私政策》")
                }
                pop()

                // This joiner sits between the two annotated ranges and belongs to neither link.
                append("及")

                pushStringAnnotation("《用户协议》", "《用户协议》")
                withStyle(SpanStyle(color = colorResource(R.color.color_505C93))) {
                    append("《用户协议》")
                }
                pop()
            }
            // The text gets the full width here, unlike the agreement row where it shares a line
            // with the checkbox. The context!! call throws if context is null when this composes.
            ClickableText(
                agreement,
                style = TextStyle(color = Color.Black, fontSize = 12.sp),
                modifier = Modifier.padding(top = 12.dp, bottom = 15.dp).fillMaxWidth(),
                onClick = PolicyLinkClickHandler(agreement, context!!, pageTag, policy, 1)
            )

            // No precondition applies: every tap calls onView, unlike the agreement button, which
            // checks agreed first.
            Button(
                onClick = { onView() },
                modifier = Modifier.height(33.dp).fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_E03333))
            ) {
                Text("查看")
            }

            // The exit link calls onExit directly, with no confirmation step in this code.
            Text(
                text = "不同意并退出APP",
                fontSize = 12.sp,
                color = colorResource(id = R.color.color_505C93),
                modifier = Modifier.padding(top = 10.dp).clickable { onExit() }
            )
        }
    }
}
