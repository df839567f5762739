/*
 * Handles a tap at a character offset in annotated agreement text by opening the web page named by
 * the annotation found there.
 */
package app.dialog

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.cyrotor.salehousepms.repository.network.resp.PrivacyPolicy

//点击用户服务协议和隐私政策跳转内嵌链接
class PolicyLinkClickHandler(
    private val annotatedText:AnnotatedString,
    private val context:Context,
    private val userAgreeUrl:String?,
    private val privacyPolicyBean:PrivacyPolicy?,
    private val type:Int
):(Int)->Unit{
    override operator fun invoke(pos:Int) {
        // Only the first annotation covering pos is checked; taps outside any annotation, or on an
        // item other than the two titles, do nothing.
        annotatedText.getStringAnnotations(pos, pos).takeIf { it.isNotEmpty() }?.let {
            when (it.first().item) {
                "《用户协议》" -> {
                    WebPageLauncher.open(context, userAgreeUrl?:"", true)
                }
                "《隐私政策》" -> {
                    WebPageLauncher.open(
                        context,
                        privacyPolicyBean?.webPath ?: "",
                        true
                    )
                }
            }
        }
    }
}
