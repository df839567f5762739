/*
 * Serves a lazy list's items to the lazy layout the same way the grid provider does. The interval
 * content gives the count and content types, the key-index map gives keys and indices, and Item
 * composes each entry inside a pinnable wrapper tied to the list state. Unlike the grid, every
 * item runs in the itemScope handed to the constructor, so all list items share that one scope
 * instance. composeItem runs Item with an explicit composer and changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * foundation's LazyListItemProviderImpl (private there), as DeferredAction case 0 builds it:
 * [state] the state, [intervalContent] the interval content, [itemScope] the item scope,
 * [keyIndexMap] the key-index map.
 */
internal class LazyListItemProvider(
    @JvmField val state: LazyListState,
    @JvmField val intervalContent: LazyListIntervalContent,
    @JvmField val itemScope: LazyItemScopeImpl,
    @JvmField val keyIndexMap: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = intervalContent.itemCount

    /**
     * The map's key takes precedence. The interval content's key is used only when the map returns
     * null for the index.
     */
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: intervalContent.getKey(index)

    override fun getContentType(index: Int): Any? = intervalContent.getContentType(index)

    /**
     * The reverse lookup uses only the map, never the interval content.
     */
    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, state.pinnedItems) {
            // localIndex is the position within the interval that withInterval found. itemScope is
            // the same object for every item.
            intervalContent.withInterval(index) { localIndex, content -> content.item.invoke(itemScope, localIndex) }
        }
    }

    /** Item(index, key) with an explicit composer, as its restart lambda (ViewModelLambda case 0) calls it. */
    @Suppress("UNCHECKED_CAST")
    fun composeItem(index: Int, key: Any, composer: Composer, changed: Int) {
        // Casting the composable lambda to (Composer, Int) -> Unit lets it run with the caller's
        // composer and changed flags.
        val body: @Composable () -> Unit = { Item(index, key) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
