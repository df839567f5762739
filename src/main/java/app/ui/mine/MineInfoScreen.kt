/*
 * Shows the profile page from the user stored under KEY_USER_INFO. The user is read once and kept
 * with remember. A title bar, whose back action finishes the hosting activity, sits over a white
 * list of label-and-value rows. Every field falls back to an empty string when no user is stored,
 * so the page still renders when logged out.
 */
package app.ui.mine

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.User
import session.AppSession

/**
 * The profile page (MineInfoActivity): the stored user's details.
 */
@Composable
fun MineInfoScreen() {
    val context = LocalContext.current
    // remember has no key, so storage is read only once. A change to the stored user while the
    // page is open does not show until the page is composed again.
    val user = remember { AppSession.storage.decodeParcelable("KEY_USER_INFO", User::class.java) }
    Column(Modifier.fillMaxSize().background(colorResource(R.color.color_F4F6F9)).statusBarsPadding()) {
        // The safe cast makes the back action do nothing when the context is not an Activity.
        MineTitleBar("个人信息") { (context as? Activity)?.finish() }
        Column(Modifier.fillMaxWidth().background(Color.White)) {
            MineInfoRow("姓名", user?.name.orEmpty())
            MineInfoRow("手机号", user?.telephone.orEmpty())
            MineInfoRow("账号", user?.accountCode.orEmpty())
            MineInfoRow("所属部门", user?.departmentName.orEmpty())
            // Agent status shows one of two labels for a stored user, and an empty value when
            // there is none.
            MineInfoRow("经纪人", if (user == null) "" else if (user.isAgent) "是" else "否")
        }
    }
}

/** One label/value line of the profile page. */
@Composable
fun MineInfoRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 15.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = colorResource(R.color.text_black_main), fontSize = 14.sp)
        // weight(1f) lets the value take the rest of the row, and TextAlign.End keeps it against
        // the right edge, however long the label is.
        Text(
            value, Modifier.weight(1f), color = colorResource(R.color.text_black_medium), fontSize = 14.sp,
            textAlign = TextAlign.End
        )
    }
    // Each row draws its own divider, inset 16 dp to line up with the text.
    HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = colorResource(R.color.color_F1F1F5))
}
