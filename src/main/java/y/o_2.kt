@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package y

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
 * foundation's LazyGridItemProviderImpl (private there): [a] the state, [b] the interval content,
 * [c] the key-index map.
 */
internal class o_2(
    @JvmField val a: LazyGridState,
    @JvmField val b: LazyGridIntervalContent,
    @JvmField val c: LazyLayoutKeyIndexMap,
) : LazyLayoutItemProvider {
    override val itemCount: Int get() = b.itemCount

    override fun getKey(index: Int): Any = c.getKey(index) ?: b.getKey(index)

    override fun getContentType(index: Int): Any? = b.getContentType(index)

    override fun getIndex(key: Any): Int = c.getIndex(key)

    @Composable
    override fun Item(index: Int, key: Any) {
        LazyLayoutPinnableItem(key, index, a.pinnedItems) {
            b.withInterval(index) { localIndex, content -> content.item.invoke(LazyGridItemScopeImpl, localIndex) }
        }
    }

    /** Item(index, key) with an explicit composer, as its restart lambda (ViewModelLambda case 1) calls it. */
    @Suppress("UNCHECKED_CAST")
    fun e(index: Int, key: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { Item(index, key) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
