/*
 * Wraps a call to NavHosts.navHostForRoute as a two-argument composable lambda, passing all stored
 * values in constructor order.
 */
package app.navigation

import functions.OneArgFunction
import functions.TwoArgFunction
import intrinsics.Checks
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController
import navhost.NavHosts
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class NavigationHostContent(
    val navController: NavHostController?,
    val route: String?,
    val navigator: Modifier?,
    val destinationContent: Alignment?,
    val title: String?,
    val enterContent: OneArgFunction?,
    val exitContent: OneArgFunction?,
    val popContent: OneArgFunction?,
    val composable: OneArgFunction?,
    val flags: OneArgFunction?,
    val saveId: Int,
    val extra: Int
): Lambda<Any?>(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only the first argument, the Composer, is used and p2 is ignored; saveId with bit 0
        // forced on is passed as the changed flags, and extra goes last.
        NavHosts.navHostForRoute(navController, route, navigator, destinationContent, title, enterContent, exitContent, popContent, composable, flags, p1 as Composer?, Checks.updateChangedFlags(saveId or 1), extra)
        return Unit
    }
}
