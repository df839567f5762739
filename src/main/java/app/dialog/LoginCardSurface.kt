/*
 * Wraps the verification content in a full-width white Card with 18dp corners. It holds no state
 * of its own: every constructor value is forwarded unchanged to LoginCardContent.
 */
package app.dialog

import android.os.CountDownTimer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import com.cyrotor.salehousepms.ui.login.LoginViewModel

//Card 内容区
class LoginCardSurface(
    private val phone:String,
    private val codeInput:MutableState<String>,
    private val codeButtonLabel:MutableState<String>,
    private val codeEnabled:MutableState<Boolean>,
    private val viewModel:LoginViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val timer:CountDownTimer,
    private val onCancel:()->Unit,
    private val onSubmit: (MutableState<String>) -> Unit
){
    /**
     * A new LoginCardContent is built on each composition; it only stores references, and the
     * values it shows live in the shared MutableState objects.
     */
    @Composable
    operator fun invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // this is the Card's ColumnScope, passed as the scope argument.
            LoginCardContent(
                phone,
                codeInput,
                codeButtonLabel,
                codeEnabled,
                viewModel,
                lifecycleOwner,
                timer,
                onCancel,
                onSubmit
            ).invoke(this)
        }
    }
}
