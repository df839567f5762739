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
 * [a] the state, [b] the interval content, [c] the item scope, [d] the key-index map.
 */
internal class l_2(
    @JvmField val a: LazyListState,
    @JvmField val b: LazyListIntervalContent,
    @JvmField val c: LazyItemScopeImpl,
    @JvmField val d: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = b.itemCount

    override fun getKey(index: Int): Any = d.getKey(index) ?: b.getKey(index)

    override fun getContentType(index: Int): Any? = b.getContentType(index)

    override fun getIndex(key: Any): Int = d.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, a.pinnedItems) {
            b.withInterval(index) { localIndex, content -> content.item.invoke(c, localIndex) }
        }
    }

    /** Item(index, key) with an explicit composer, as its restart lambda (ViewModelLambda case 0) calls it. */
    @Suppress("UNCHECKED_CAST")
    fun e(index: Int, key: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Item(index, key) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
