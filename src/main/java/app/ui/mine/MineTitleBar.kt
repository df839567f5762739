/*
 * Draws a full-width 48dp white bar in which the back button sits at the start edge with 4dp of
 * padding and the title is centred on the whole bar, both in text_black_main; tapping the button
 * only calls onBack, leaving the navigation itself to the caller.
 */
package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrotor.salehousepms.R

/**
 * The white title bar of the Mine pages: a back arrow ("返回") and the centred title.
 */
@Composable
fun MineTitleBar(title: String, onBack: () -> Unit) {
    Box(Modifier.fillMaxWidth().height(48.dp).background(Color.White)) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp)) {
            // The auto-mirrored arrow flips to point the other way in right-to-left layouts, and
            // the description is what screen readers announce for the button.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colorResource(R.color.text_black_main))
        }
        Text(title, Modifier.align(Alignment.Center), color = colorResource(R.color.text_black_main), fontSize = 17.sp)
    }
}
