/*
 * Defines a navigation destination that carries composable content and four optional transition
 * factories, plus a default content that draws nothing. The factories are plain mutable
 * properties, so whoever builds the graph sets them after construction, and readers see null where
 * none was set.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

/**
 * ComposeNavigator.Destination: a "composable" destination with its content and the transitions
 * DestinationLookup reads along the hierarchy.
 */
class ComposeNavigatorDestination(
    navigator: ComposeNavigator,
    val content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
) : NavDestination(navigator) {
    /**
     * Null means the destination gives no transition of its own; a factory may also return null
     * for a given transition scope.
     */
    var enterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)? = null
    var exitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)? = null
    var popEnterTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition?)? = null
    var popExitTransition: ((AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?)? = null
}

/** ComposeNavigator's default destination content: renders nothing. */
object ComposeNavigatorContents {
    val render: Function4<Any?, Any?, Any?, Any?, Unit> = ComposableRoute.EMPTY
}
