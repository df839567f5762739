/*
 * Fits a three-argument composable item lambda into the grid's four-argument item slot by dropping
 * the index, so every index shows the same content.
 */
package app.grid

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * LazyGridScope.item's wrapper { _: Int -> content() }: the item at any index runs [content], a
 * composable (LazyGridItemScope, Composer, Int) lambda (kind tells the merged uses apart).
 */
class GridItemLambda(val kind: Int, val content: ComposableLambda) :
    (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Skips only when bit 0x80 is set, bit 0x01 is clear and the composer is skipping. For
        // example, changed 0x80 can skip, while 0x81 always runs.
        if ((changed and 0x81) == 0x80 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        content.invoke(scope, composer, changed and 14)
    }
}
