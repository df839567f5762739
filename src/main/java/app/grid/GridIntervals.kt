/*
 * Replays a recorded grid interval into a LazyGridScope by passing its key, span, type and content
 * to items. The content is held untyped and is cast without a check when it is added.
 */
package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * One interval of lazy grid items (LazyGridInterval): their keys, spans, content types and the
 * composable item content, a (LazyGridItemScope, index, Composer, Int) lambda.
 */
class GridInterval(
    val key: ((Int) -> Any)?,
    val span: (LazyGridItemSpanScope.(Int) -> GridItemSpan)?,
    val type: (Int) -> Any?,
    val item: Any,
)

/** A lazy grid's intervals (LazyGridIntervalContent.intervals); addInterval is LazyGridScope.items. */
class GridIntervals(val scope: LazyGridScope) {
    fun addInterval(size: Int, interval: GridInterval) {
        // A null key or span leaves the grid's default keys and single-cell spans in place; a size
        // of 0 adds no items.
        scope.items(size, interval.key, interval.span, interval.type, itemContent(interval.item))
    }

    // A generic cast: Kotlin's checked cast to a function type would test the arity, which a
    // ComposableLambda (first of all a Function2) fails.
    @Suppress("UNCHECKED_CAST")
    private fun <T> itemContent(item: Any): T = item as T
}

/**
 * Each read builds a new wrapper over the same scope, and the wrapper holds nothing else.
 */
val LazyGridScope.intervals: GridIntervals
    get() = GridIntervals(this)
