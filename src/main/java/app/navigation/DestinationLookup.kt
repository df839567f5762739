/*
 * Resolves the enter or exit transition for a navigation change by walking a destination's
 * hierarchy and taking the first transition factory that returns non-null. Kind 0 works on the
 * target entry and enter transitions, and any other kind works on the initial entry and exit
 * transitions. The composeNavigator's isPop flag picks the pop variant of each factory. primary
 * and fallback serve as defaults when the walk finds nothing.
 */
package app.navigation

import kotlin.jvm.internal.Intrinsics
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import functions.OneArgFunction
import app.navigation.ComposeNavigatorDestination as ComposableDestination
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import navutil.Destinations

/**
 * primary and fallback receive the same transition scope that was passed to invoke, and their
 * result is cast to the transition type of the branch.
 */
class DestinationLookup(
    val composeNavigator: ComposeNavigator,
    val primary: OneArgFunction,
    val fallback: OneArgFunction,
    val kind: Int
): Lambda<Any?>(1), OneArgFunction {
    // Looks the transition up along the destination hierarchy; when none is set,
    // pop transitions use primary and the others use fallback.
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // Kind 0 reads targetState, the entry being shown; the else branch reads
                // initialState, the entry being left.
                val entry = (scope.targetState as NavBackStackEntry).destination
                // A null destination fails here with the given message, and a non-null destination
                // that is not a ComposableDestination fails at the cast on the next line.
                Intrinsics.checkNotNull(entry, "null cannot be cast to non-null type androidx.navigation.compose.ComposeNavigator.Destination")
                val destination = entry as ComposableDestination
                // isPop is read once per call, so its value at this moment decides which set of
                // factories is searched.
                if((composeNavigator.isPop.value as Boolean)) {
                    val it = Destinations.hierarchy(destination).iterator()
                    var result: EnterTransition? = null
                    while(it.hasNext()) {
                        val t = it.next() as NavDestination
                        var tr: EnterTransition? = null
                        // Destinations that are not ComposableDestination, or that have no
                        // popEnterTransition factory, are passed over, and the walk continues in
                        // the order Destinations.hierarchy yields.
                        if(t is ComposableDestination) {
                            val factory = t.popEnterTransition
                            if (factory != null) {
                                tr = factory.invoke(scope) as EnterTransition?
                            }
                        }
                        // A factory that returns null does not end the walk; only the first
                        // non-null transition does.
                        if(tr != null) {
                            result = tr
                            break
                        }
                    }
                    if(result != null) {
                        return result;
                    }
                } else {
                    val it = Destinations.hierarchy(destination).iterator()
                    var result: EnterTransition? = null
                    while(it.hasNext()) {
                        val t = it.next() as NavDestination
                        var tr: EnterTransition? = null
                        if(t is ComposableDestination) {
                            val factory = t.enterTransition
                            if (factory != null) {
                                tr = factory.invoke(scope) as EnterTransition?
                            }
                        }
                        if(tr != null) {
                            result = tr
                            break;
                        }
                    }
                    if(result != null) {
                        return result;
                    }
                    // Reached only when no destination in the hierarchy supplied an enter
                    // transition for a non-pop change.
                    return fallback.invoke(scope) as EnterTransition?
                }
                // Reached only on a pop change where no popEnterTransition factory gave a result.
                return primary.invoke(scope) as EnterTransition?
            }
            else -> {
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                val entry = (scope.initialState as NavBackStackEntry).destination
                Intrinsics.checkNotNull(entry, "null cannot be cast to non-null type androidx.navigation.compose.ComposeNavigator.Destination")
                val destination = entry as ComposableDestination
                if ((composeNavigator.isPop.value as Boolean)) {
                    val it = Destinations.hierarchy(destination).iterator()
                    var result: ExitTransition? = null
                    while(it.hasNext()) {
                        val t = it.next() as NavDestination
                        var tr: ExitTransition? = null
                        if(t is ComposableDestination) {
                            // Same walk as in the enter case, but using popExitTransition
                            // factories.
                            val factory = t.popExitTransition
                            if (factory != null) {
                                tr = factory.invoke(scope) as ExitTransition?
                            }
                        }
                        if(tr != null) {
                            result = tr
                            break
                        }
                    }
                    if(result != null) {
                        return result;
                    }
                } else {
                    val it = Destinations.hierarchy(destination).iterator()
                    var result: ExitTransition? = null
                    while(it.hasNext()) {
                        val t = it.next() as NavDestination
                        var tr: ExitTransition? = null
                        if(t is ComposableDestination) {
                            val factory = t.exitTransition
                            if (factory != null) {
                                tr = factory.invoke(scope) as ExitTransition?
                            }
                        }
                        if(tr != null) {
                            result = tr
                            break;
                        }
                    }
                    if(result != null) {
                        return result;
                    }
                    // A non-pop exit with no factory result falls back, mirroring the enter
                    // branch.
                    return fallback.invoke(scope) as ExitTransition?
                }
                return primary.invoke(scope) as ExitTransition?
            }
        }
    }
}
