/*
 * Builds the main activity's Compose screens. MainContentScreen sets up the theme and a NavHost.
 * Its controller is published to MainNavigation while this composition holds it, and the privacy
 * and upgrade dialogs sit next to the NavHost. MainPagerScreen pages through
 * ComposableRoute.HOME_PAGERS, with a tab row driven by the same pager state. HomePage shows a
 * city row, then either three statistics cards or a login button depending on the login flag, then
 * a two-column module grid. All three screens share the activity-scoped MainViewModel through
 * activityViewModel.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.home.HomeStatsContent
import app.login.ui.AppUpgradeLambda
import app.navigation.MainScreenLambda
import app.ui.layout.AboutToExpireConstraintSet
import app.ui.layout.ExpiredConstraintSet
import app.ui.layout.PublishConstraintSet
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.animation.AnimatedContentScope
import app.navigation.ComposableRoute
import app.theme.ThemedSurface
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.ui.MainActivity
import com.cyrotor.salehousepms.ui.MainViewModel
import kotlinx.coroutines.launch
import main.MainNavigation

/**
 * The activity's view model of the given type: the activity's factory builds it through app/di,
 * and every page of the NavHost shares it.
 */
@Composable
inline fun <reified T : ViewModel> activityViewModel(): T =
    viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

/**
 * The root of MainActivity: the themed NavHost with the main pages ("main"), login ("login") and
 * the city list ("city").
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainContentScreen(viewModel: MainViewModel = activityViewModel()) {
    // Dynamic color is turned off, so the app's own color scheme is used regardless of the system
    // wallpaper.
    ThemedSurface.SurfaceContent(dynamicColor = false) {
        val navController = rememberNavController()
        // Publishing the controller lets code outside this composable navigate, such as the city
        // row and the login button. Because the effect is keyed on the controller, it runs again
        // if a new controller is remembered.
        DisposableEffect(navController) {
            MainNavigation.navController = navController
            // The slot is cleared only while it still holds this controller. This keeps an older
            // composition's disposal from wiping a newer composition's controller.
            onDispose { if (MainNavigation.navController === navController) MainNavigation.navController = null }
        }
        // The pages sit below the status bar, whose height InsetsPaddingListener hands to tabIndex.
        val statusBarHeight = (LocalContext.current as MainActivity).tabIndex.intValue
        // LocalDensity converts the pixel height to dp. For example, 72 px at density 3.0 gives 24
        // dp of top padding for every route.
        NavHost(navController, startDestination = "main", Modifier.padding(top = with(LocalDensity.current) { statusBarHeight.toDp() })) {
            // The route contents are stored lambdas cast to the content type that composable
            // expects. The start destination "main" must match one of these three routes.
            composable("main", content = ComposableRoute.HOME_PAGE as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
            composable("login", content = ComposableRoute.VISITED_CUSTOMER_PAGE as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
            composable("city", content = ComposableRoute.CUSTOMERS_PAGE as @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit)
        }
        // Both dialogs sit outside the NavHost in the same surface, so they stay composed
        // whichever route is shown.
        app.dialog.PrivacyDialogs(viewModel)
        app.dialog.UpgradeDialogs(viewModel)
    }
}

/**
 * The main pages, Home and Mine, in a pager with their tabs below.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MainPagerScreen(viewModel: MainViewModel = activityViewModel()) {
    // The page count is fixed at 2 to match the two tab titles below. Changing one without the
    // other leaves a tab with no page or a page with no tab.
    val pagerState = rememberPagerState { 2 }
    // The scope belongs to this composition, so a tab's scroll animation is cancelled if the
    // screen leaves.
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // weight(1f) gives the pager all the height that the 52 dp tab row leaves.
        HorizontalPager(
            pagerState, Modifier.weight(1f).fillMaxWidth(),
            pageContent = ComposableRoute.HOME_PAGERS as @Composable PagerScope.(Int) -> Unit,
        )
        Row(Modifier.fillMaxWidth().height(52.dp).background(colorResource(R.color.color_F8F7FB))) {
            // A tab's list index is the page it scrolls to, and the tab is highlighted while that
            // page is the pager's current one.
            listOf("首页", "我的").forEachIndexed { index, title ->
                val selected = pagerState.currentPage == index
                Text(
                    title,
                    Modifier.weight(1f).fillMaxSize().clickable { scope.launch { pagerState.animateScrollToPage(index) } }
                        .padding(top = 14.dp),
                    color = colorResource(if (selected) R.color.color_505C93 else R.color.text_black_light),
                    fontSize = 15.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
            }
        }
    }
}

/**
 * The Home page: the city (tap to choose one), the login entry or the statistics cards, and the
 * module grid of the app config.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun HomePage(viewModel: MainViewModel = activityViewModel()) {
    // The context is read during composition because the grid's content builder is handed it
    // below.
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(colorResource(R.color.color_F1F1F5))) {
        // The whole 48 dp row opens the "city" route through MainNavigation. The testTag lets UI
        // tests find the row.
        Row(
            Modifier.fillMaxWidth().height(48.dp).background(Color.White)
                .clickable { MainNavigation.navigate("city") }.padding(horizontal = 16.dp).testTag("homeCity"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // HomeStatsContent is given cityInfo and kind 6. The returned lambda is invoked with
            // currentComposer and changed flags of 0 to compose it inside this row.
            HomeStatsContent(viewModel.cityInfo, 6).invoke(currentComposer, 0)
        }
        // The three cards show only when the login flag is true. Otherwise a single login button
        // takes their place.
        if (viewModel.isLoggedIn.value) {
            // One clip-and-background modifier is shared by all three cards, so they have the same
            // white, 8 dp-rounded look.
            val card = Modifier.clip(RoundedCornerShape(8.dp)).background(Color.White)
            // remember keeps one ConstraintSet across recompositions instead of rebuilding it from
            // PublishConstraintSet each time.
            ConstraintLayout(
                remember { ConstraintSet(PublishConstraintSet) },
                Modifier.padding(12.dp).fillMaxWidth().height(80.dp).then(card),
            ) {
                // All three cards read counts. Only the kind argument (3, 4 or 5) differs between
                // them.
                HomeStatsContent(viewModel.counts, 3).invoke(currentComposer, 0)
            }
            // The two lower cards split the row evenly through weight(1f), with 12 dp between
            // them.
            Row(
                Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // then(card) comes before the vertical padding, so the 10 dp sits inside the white
                // card rather than around it.
                ConstraintLayout(
                    remember { ConstraintSet(AboutToExpireConstraintSet) },
                    Modifier.weight(1f).height(64.dp).then(card).padding(vertical = 10.dp),
                ) {
                    HomeStatsContent(viewModel.counts, 4).invoke(currentComposer, 0)
                }
                ConstraintLayout(
                    remember { ConstraintSet(ExpiredConstraintSet) },
                    Modifier.weight(1f).height(64.dp).then(card).padding(vertical = 10.dp),
                ) {
                    HomeStatsContent(viewModel.counts, 5).invoke(currentComposer, 0)
                }
            }
        } else {
            // The button opens "login" through MainNavigation, which holds the controller
            // published by MainContentScreen.
            Button(
                onClick = { MainNavigation.navigate("login") },
                modifier = Modifier.padding(12.dp).fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_505C93)),
                content = AppUpgradeLambda.LoginButton as @Composable RowScope.() -> Unit,
            )
        }
        // The grid takes the remaining height through weight(1f), so it scrolls within what the
        // header rows and cards leave. MainScreenLambda builds its cells from viewModel.items with
        // kind 4 and the context.
        LazyVerticalGrid(
            GridCells.Fixed(2), Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = MainScreenLambda(viewModel.items, 4, context) as LazyGridScope.() -> Unit,
        )
    }
}
