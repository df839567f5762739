package animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * The NavHost's AnimatedContentTransitionScope (AnimatedContentTransitionScopeImpl) as compiled code names it.
 */
typealias TransitionScopeImpl = AnimatedContentTransitionScope<NavBackStackEntry>
