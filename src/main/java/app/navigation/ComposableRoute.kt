/*
 * Provides four-argument composable content blocks for navigation routes and home pagers, chosen
 * by kind. Kind 0 draws nothing and kind 1 renders one home pager page. Kinds 2 and 3 render the
 * home and visited-customer screens, and any higher value renders the customers screen. The
 * companion exposes one shared instance for each of the five kinds.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import app.base.AppUiUtils
import app.compose.ComposeHelpers
import androidx.compose.foundation.pager.PagerScope
import kotlin.jvm.internal.Lambda

class ComposableRoute(val kind: Int) : Lambda<Unit>(4),
    Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ) {
        when (kind) {
            // this route renders nothing
            0 -> {}
            1 -> homePagers(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
            2 -> homePage(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
            3 -> visitedCustomerPage(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
            else -> customersPage(p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer)
        }
    }

    private fun homePagers(
        pagerScope: PagerScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // the page index only counts as changed when the caller did not already report it
        var dirty = changed
        // Example: changed 0 with an unchanged index gives dirty 16, and 16 and 0x2d1 is 16, not
        // 144, so the page recomposes.
        if (changed and 0x70 == 0) {
            dirty = changed or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs the masked bits to be exactly 144; changed 128 with an unchanged index
        // gives dirty 144, so a skipping composer jumps to the group end.
        if (dirty and 0x2d1 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Each page sits in its own replaceable group with a distinct key, so moving between index
        // 0 and any other index swaps the group instead of reusing it.
        if (index == 0) {
            composer.startReplaceableGroup(-1383864829)
            AppUiUtils.pagerFirstPage(null, composer, 0, 1)
        } else {
            composer.startReplaceableGroup(-1383864783)
            AppUiUtils.pagerSecondPage(null, composer, 0, 1)
        }
        composer.endReplaceableGroup()
    }

    private fun homePage(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer
    ) {
        ComposeHelpers.homeScreen(null, composer, 0, 1)
    }

    private fun visitedCustomerPage(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer
    ) {
        AppUiUtils.addDrop(composer, 0)
    }

    private fun customersPage(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer
    ) {
        AppUiUtils.customersScreen(composer, 0)
    }

    companion object {
        @JvmField
        val EMPTY = ComposableRoute(0)

        @JvmField
        val HOME_PAGERS = ComposableRoute(1)

        @JvmField
        val HOME_PAGE = ComposableRoute(2)

        @JvmField
        val VISITED_CUSTOMER_PAGE = ComposableRoute(3)

        @JvmField
        val CUSTOMERS_PAGE = ComposableRoute(4)
    }
}
