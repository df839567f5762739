/*
 * Adapts a two-argument composable call (a Composer and a changed-flags Int) into one of two
 * renderers, chosen by kind. The first constructor builds kinds 0, 1 and 2. Those kinds forward
 * the stored controller, graph, modifier, alignment and four transition functions to
 * NavHosts.navHostForGraph. The second constructor builds kind 3, which forwards a transition,
 * enter and exit transitions and two content functions to Helpers.animatedEnterExit. The fields
 * are loosely typed so that both constructors can share them, and content casts them back
 * according to kind.
 */
package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import functions.OneArgFunction
import functions.ThreeArgFunction
import functions.TwoArgFunction
import intrinsics.Checks
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph
import navhost.NavHosts
import androidx.compose.runtime.Composer
import support.Helpers
import androidx.compose.animation.core.Transition
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class DestinationContent : Lambda<Any?>, TwoArgFunction {
    val kind: Int
    val navController: Any?
    val state: Any?
    val navigator: Modifier?
    val destination: Any?
    val enterContent: OneArgFunction?
    val exitContent: Function<*>?
    val popContent: Any?
    val composable: Function<*>?
    val flags: Int
    val saveId: Int

    /**
     * The kind argument is stored as given: content sends only 0, 1 and 2 to navHostForGraph, and
     * any other value takes the animated branch.
     */
    constructor(
        navController: NavHostController?,
        state: NavGraph?,
        navigator: Modifier?,
        destination: Alignment?,
        enterContent: OneArgFunction?,
        exitContent: OneArgFunction?,
        popContent: OneArgFunction?,
        composable: OneArgFunction?,
        flags: Int,
        saveId: Int,
        kind: Int
    ) : super(2) {
        this.kind = kind
        this.navController = navController
        this.state = state
        this.navigator = navigator
        this.destination = destination
        this.enterContent = enterContent
        this.exitContent = exitContent
        this.popContent = popContent
        this.composable = composable
        this.flags = flags
        this.saveId = saveId
    }

    /**
     * Fields take different meanings here: state holds the EnterTransition, destination holds the
     * ExitTransition, exitContent holds the two-argument function and composable holds the
     * three-argument one, and content reads them back from the same places.
     */
    constructor(
        navController: Transition<*>?,
        enterContent: OneArgFunction?,
        navigator: Modifier?,
        state: EnterTransition?,
        destination: ExitTransition?,
        composable: TwoArgFunction?,
        content: ThreeArgFunction?,
        flags: Int,
        saveId: Int
    ) : super(2) {
        this.kind = 3
        this.navController = navController
        this.enterContent = enterContent
        this.navigator = navigator
        this.state = state
        this.destination = destination
        this.exitContent = composable
        this.popContent = null
        this.composable = content
        this.flags = flags
        this.saveId = saveId
    }

    fun content(composer: Composer?, changed: Int) {
        when (kind) {
            1, 2, 0 -> {
                // Bit 0 of the stored flags is forced on before the call, so flags 6 becomes 7;
                // composer and saveId pass through unchanged.
                NavHosts.navHostForGraph(navController as NavHostController?, state as NavGraph?, navigator, destination as Alignment?, enterContent, exitContent as OneArgFunction?, popContent as OneArgFunction?, composable as OneArgFunction?, composer, Checks.updateChangedFlags(flags or 1), saveId)
            }
            else -> {
                val transition = navController as Transition<*>?
                val enter = state as EnterTransition?
                val exit = destination as ExitTransition?
                val animatedContent = exitContent as TwoArgFunction?
                popContent!!
                Helpers.animatedEnterExit(transition, enterContent, navigator, enter, exit, animatedContent, composable as ThreeArgFunction?, composer, Checks.updateChangedFlags(flags or 1), saveId)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument arrives boxed and is narrowed to Int; the result is always Unit.
        content(p1 as Composer?, (p2 as Number).toInt())
        return Unit
    }

}
