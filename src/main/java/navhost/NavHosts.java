/*
 * Forwards NavHost calls made with an older parameter list to the current NavHost functions,
 * inserting a null sizeTransform and reshaping the $changed and $default masks so every argument
 * keeps its flags.
 */
package navhost;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function1;

/**
 * navigation-compose NavHost overloads called with an explicit composer.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NavHosts {
    private NavHosts() {
    }

    /** NavHost(navController, graph, modifier, contentAlignment, enter, exit, popEnter, popExit). */
    public static void navHostForGraph(NavHostController navController, NavGraph graph, Modifier modifier,
            Alignment contentAlignment, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Composer composer, int changed,
            int defaults) {
        // The 2.7 overload is hidden in 2.8: the current one takes sizeTransform (parameter 8) too, left at its default.
        NavHostKt.NavHost(navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, null, composer, changed, defaults | 0x100);
    }

    /** NavHost(navController, startDestination, modifier, contentAlignment, route, enter, exit, popEnter, popExit, builder). */
    public static void navHostForRoute(NavHostController navController, String startDestination, Modifier modifier,
            Alignment contentAlignment, String route, Function1 enterTransition, Function1 exitTransition,
            Function1 popEnterTransition, Function1 popExitTransition, Function1 builder, Composer composer,
            int changed, int defaults) {
        // The 2.7 overload is hidden in 2.8: the current one takes sizeTransform (parameter 9, left at its default)
        // before builder, whose $changed bits move to the second mask.
        int builderBits = (changed >>> 28) & 0x7;
        // Compose keeps three $changed bits per parameter after a force bit, ten parameters per
        // mask: builder's bits 28-30 in the old first mask are cleared there (sizeTransform's
        // slot, left uncertain) and move to bits 1-3 of the second. Default bits 0-8 stay, bit 9
        // marks sizeTransform defaulted and the old bit 9 for builder moves to bit 10; defaults
        // 0x3FC, for example, become 0x1FC | 0x200 | 0x400 = 0x7FC.
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, enterTransition,
                exitTransition, popEnterTransition, popExitTransition, null, builder, composer,
                changed & ~(0x7 << 28), builderBits << 1, (defaults & 0x1ff) | 0x200 | ((defaults & 0x200) << 1));
    }
}
