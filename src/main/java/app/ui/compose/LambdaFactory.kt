/*
 * Converts current.value by caseId each time it is invoked, so every call sees the state's latest
 * value. The value becomes list or grid interval content for cases 0 and 1, a
 * LazyLayoutItemProvider made by calling the value as a factory for case 2, a Boolean for case 3,
 * or a new Offset for cases 4 and 5. For any other caseId it becomes the NavBackStackEntry items
 * whose destination navigator is "composable".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalFoundationApi::class)

package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.State
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class LambdaFactory(val current: State<*>,
                    val caseId: Int) : Lambda<Any?>(0), () -> Any?
{
    override fun invoke(): Any?
    {
        when (caseId)
        {
            0 ->
            {
                return LazyListIntervalContent(current.value as (Any?) -> Unit)
            }

            1 ->
            {
                return androidx.compose.foundation.lazy.grid.LazyGridIntervalContent(current.value as (Any?) -> Unit)
            }

            2 ->
            {
                return (current.value as () -> Any?).invoke() as LazyLayoutItemProvider
            }

            3 ->
            {
                return current.value as Boolean
            }

            4 ->
            {
                // Cases 4 and 5 build a new Offset from the current value's packedValue rather than
                // returning that value itself.
                return Offset((current.value as Offset).packedValue)
            }

            5 ->
            {
                return Offset((current.value as Offset).packedValue)
            }
            else ->
            {
                // Filtering keeps entry order: entries on a "composable" and a "dialog" navigator
                // give a one-item list, an empty list gives an empty ArrayList, and an element
                // that is not a NavBackStackEntry throws ClassCastException.
                val entries = current.value as List<*>
                val result = ArrayList<Any?>()

                for (entry in entries)
                {
                    if ((entry as NavBackStackEntry).destination.navigatorName == "composable")
                    {
                        result.add(entry)
                    }
                }


                return result
            }
        }
    }
}
