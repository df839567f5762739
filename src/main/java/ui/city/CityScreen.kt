/*
 * Shows the city picker. CityRoute gets a CityViewModel from the activity's default factory
 * through the local store owner, and the MainViewModel from the activity itself, then CityScreen
 * draws a title bar and a lazy list. While the screen is in composition, mainViewModel.isLoading
 * is held true. A LaunchedEffect waits for the flag to turn false and then pops the back stack, so
 * whatever clears it ends the screen. The back row also pops, and disposal resets the flag.
 */
package ui.city

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.factory.ProviderLambda
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.city.CityViewModel
import kotlinx.coroutines.flow.first
import main.MainNavigation

/**
 * The "city" route: the list of cities to choose from. The city view model belongs to this
 * destination (created by the activity's factory); Home's view model is the activity's.
 */
@Composable
fun CityRoute() {
    // The cast fails unless the composition's context is a ComponentActivity itself rather than a
    // wrapper.
    val activity = LocalContext.current as ComponentActivity
    val cityViewModel: CityViewModel = viewModel(factory = activity.defaultViewModelProviderFactory)
    // With the activity as owner, any other screen asking the activity's store gets this same
    // instance.
    val mainViewModel: MainViewModel = viewModel(viewModelStoreOwner = activity)
    CityScreen(cityViewModel, mainViewModel)
}

/**
 * A title bar with a back arrow and the cities, each under its first letter (CityListItem). A
 * valid pick (CitySelectAction clears mainViewModel.isLoading, set while this screen is open) goes
 * back to Home.
 */
@Composable
fun CityScreen(cityViewModel: CityViewModel, mainViewModel: MainViewModel) {
    @Suppress("UNCHECKED_CAST")
    val cities = remember(cityViewModel) { derivedStateOf(ProviderLambda(14, cityViewModel) as () -> List<*>) }
    // Keyed on mainViewModel: if the instance changes, onDispose resets the old one before the new
    // one is set.
    DisposableEffect(mainViewModel) {
        mainViewModel.isLoading.value = true
        onDispose { mainViewModel.isLoading.value = false }
    }
    LaunchedEffect(mainViewModel) {
        // first suspends until isLoading reads false. Because the DisposableEffect has already set
        // it true, this waits for an outside clear instead of passing at once.
        snapshotFlow { mainViewModel.isLoading.value }.first { !it }
        // If navController is null, nothing is popped.
        MainNavigation.navController?.popBackStack()
    }
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Box(Modifier.fillMaxWidth().height(48.dp)) {
            Row(
                Modifier.fillMaxHeight().clickable { MainNavigation.navController?.popBackStack() }
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colorResource(R.color.text_black_main))
                Text("返回", color = colorResource(R.color.text_black_main), fontSize = 14.sp)
            }
            Text(
                "选择城市", Modifier.align(Alignment.Center),
                color = colorResource(R.color.text_black_main), fontSize = 17.sp,
            )
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Reading cities.value here ties the item count to the derived list.
            items(cities.value.size) { index ->
                CityListItem(cities, cityViewModel, mainViewModel).invoke(this, index, currentComposer, 0)
            }
        }
    }
}
