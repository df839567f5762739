package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable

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
    @Suppress("UNCHECKED_CAST")
    fun addInterval(size: Int, interval: GridInterval) {
        scope.items(size, interval.key, interval.span, interval.type,
            interval.item as @Composable LazyGridItemScope.(Int) -> Unit)
    }
}

val LazyGridScope.intervals: GridIntervals
    get() = GridIntervals(this)
