/*
 * Collects the shared pieces of the app's dialogs: fixed colours, the screen width in dp, an HTML
 * text view, placeholder and button slots, and a text-field colour helper. The slots are
 * composable lambdas held in objects, so every dialog reuses the same instances. textFieldColors
 * maps a four-colour call onto TextFieldDefaults.colors and gives one container colour to the
 * focused, unfocused and disabled states.
 */
package app.dialog

import android.content.res.Resources
import android.widget.TextView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.cyrotor.salehousepms.R

/** The dialogs' colours (the app's colour resources). */
val GrayDivider = Color(0xFFF1F1F5)
/**
 * Each value is ARGB with an alpha of FF, so every colour is fully opaque.
 */
val DangerRed = Color(0xFFE03333)
val PrimaryBrand = Color(0xFF505C93)
val TextPrimary = Color(0xFF222222)
val TextSecondary = Color(0xFF666666)

/** The screen's width. */
val SCREEN_WIDTH: Dp
    get() = Resources.getSystem().displayMetrics.let { (it.widthPixels / it.density).dp }

/** A TextView showing [html] as formatted text. */
@Composable
fun HtmlTextView(html: String) {
    // factory runs once to make the TextView; the update block then runs after creation and again
    // on recompositions, parsing html each time.
    AndroidView(factory = { TextView(it) }) {
        // FROM_HTML_MODE_COMPACT separates block-level elements with one line break instead of
        // two.
        it.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}

/** The fixed slots of the identity-verification card (LoginCardContent). */
object PhoneVerifyDialogSlots {
    /**
     * The label texts are literals, not string resources, so they do not change with the locale;
     * only their colours come from resources.
     */
    val codePlaceholder: @Composable () -> Unit = {
        Text("请输入验证码", color = colorResource(R.color.text_black_light), fontSize = 12.sp)
    }
    /**
     * The RowScope receiver lets these lambdas be passed straight in as a button's content.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text("取消", color = colorResource(R.color.text_black_medium), fontSize = 16.sp)
    }
    val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text("确定", color = colorResource(R.color.color_E03333), fontSize = 16.sp)
    }
}

/** The button labels of the clear-cache and log-out cards (CardContentLambda): "取消" | "确定". */
object DialogButtonContents {
    /**
     * These are the same lambda instances as the identity card's labels, not copies, so a change
     * to PhoneVerifyDialogSlots changes both cards.
     */
    val clearCacheFirstButton: @Composable RowScope.() -> Unit = PhoneVerifyDialogSlots.cancelButtonContent
    val clearCacheSecondButton: @Composable RowScope.() -> Unit = PhoneVerifyDialogSlots.confirmButtonContent
    val logoutFirstButton: @Composable RowScope.() -> Unit = PhoneVerifyDialogSlots.cancelButtonContent
    val logoutSecondButton: @Composable RowScope.() -> Unit = PhoneVerifyDialogSlots.confirmButtonContent
}

/**
 * The material3 1.1 TextFieldDefaults.textFieldColors(cursorColor, containerColor, indicator colours)
 * that LoginCardContent calls, on the current TextFieldDefaults.colors.
 */
@Composable
fun TextFieldDefaults.textFieldColors(
    cursorColor: Color,
    containerColor: Color,
    focusedIndicatorColor: Color,
    unfocusedIndicatorColor: Color,
): TextFieldColors = colors(
    cursorColor = cursorColor,
    focusedContainerColor = containerColor,
    unfocusedContainerColor = containerColor,
    disabledContainerColor = containerColor,
    focusedIndicatorColor = focusedIndicatorColor,
    unfocusedIndicatorColor = unfocusedIndicatorColor,
)
