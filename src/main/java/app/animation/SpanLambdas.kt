package app.animation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span lambdas of the lazy grid.
 */
object SpanLambdas {
    /** LazyGridIntervalContent.DefaultSpan: every item takes one cell. */
    @JvmField
    val defaultSpan: LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(1) }
}
