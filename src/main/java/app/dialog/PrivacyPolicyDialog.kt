/*
 * Puts the consent content in a full-width white card with 18dp rounded corners. Every constructor
 * value is handed unchanged to PrivacyPolicyAgreement, and this class adds only the container.
 */
package app.dialog

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cyrotor.salehousepms.repository.network.resp.PrivacyPolicy

class PrivacyPolicyDialog(
    val policy: PrivacyPolicy?,
    val agreed: MutableState<Boolean>,
    val onAgree: () -> Unit,
    val onDisagree: () -> Unit,
    val context: Context?,
    val pageTag: String?,
    val exitRequested: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // A new PrivacyPolicyAgreement is built on each composition and invoked with the
            // Card's ColumnScope. The tick survives because agreed lives in the caller's
            // MutableState, not in either object.
            PrivacyPolicyAgreement(
                policy,
                agreed,
                onAgree,
                onDisagree,
                context,
                pageTag,
                exitRequested
            ).invoke(this)
        }
    }
}
