/*
 * Serves a lazy grid's items to the lazy layout. The item count and content types come from the
 * interval content, and the keys and indices come from the key-index map. Item composes each entry
 * inside a pinnable wrapper that is tied to the grid state's pinned items. The file-level
 * suppressions let it use the library's internal grid types directly. composeItem lets a caller
 * that already holds a composer and changed flags run Item without being inside a composable
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * foundation's LazyGridItemProviderImpl (private there): [state] the state, [intervalContent] the interval content,
 * [keyIndexMap] the key-index map.
 */
internal class LazyGridItemProvider(
    @JvmField val state: LazyGridState,
    @JvmField val intervalContent: LazyGridIntervalContent,
    @JvmField val keyIndexMap: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = intervalContent.itemCount

    /**
     * The map's key for this index wins. Only when the map gives null does the interval content
     * supply one, so an index the map does not cover still gets a key.
     */
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: intervalContent.getKey(index)

    override fun getContentType(index: Int): Any? = intervalContent.getContentType(index)

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        // Wrapping the item in LazyLayoutPinnableItem with the grid state's pinned items keeps a
        // pinned item composed while it scrolls out of view.
        LazyLayoutPinnableItem(key, index, state.pinnedItems) {
            // withInterval finds the interval that holds the global index and passes the index
            // local to it. For example, global index 7 in an interval starting at 5 becomes 2.
            // Every grid item runs in the shared LazyGridItemScopeImpl object.
            intervalContent.withInterval(index) { localIndex, content -> content.item.invoke(LazyGridItemScopeImpl, localIndex) }
        }
    }

    /** Item(index, key) with an explicit composer, as its restart lambda (ViewModelLambda case 1) calls it. */
    @Suppress("UNCHECKED_CAST")
    fun composeItem(index: Int, key: Any, composer: Composer, changed: Int) {
        // The call is wrapped in a composable lambda and cast to (Composer, Int) -> Unit, the
        // shape a composable lambda has at run time. This runs it with the given composer and
        // changed flags.
        val body: @Composable () -> Unit = { Item(index, key) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
