package app.ui.mine

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.main.activityViewModel
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.mine.MineViewModel

/**
 * The Mine page, as its callers hand it a composer (default bit 0: the view model comes from the
 * activity).
 */
fun MineScreen(viewModel: MineViewModel?, composer: Composer?, changed: Int, defaults: Int) {
    val content: @Composable () -> Unit = {
        MinePage(if (defaults and 1 != 0 || viewModel == null) activityViewModel() else viewModel)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer!!, changed)
}

@Composable
fun MinePage(viewModel: MineViewModel) {
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
        Text("我的", color = colorResource(R.color.text_black_main), fontSize = 18.sp)
    }
}
