/*
 * Stores every argument of one FoundationCalls.LazyList call and makes that call, with the
 * composer it is given, whenever it is invoked as a (Composer, Int) function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import app.compose.FoundationCalls
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState

class ContentLambda(
    val modifier: Modifier,
    val param1: LazyListState,
    val param2: PaddingValues,
    val param3: Boolean,
    val param4: Boolean,
    val param5: FlingBehavior,
    val param6: Boolean,
    val param7: Int,
    val param8: Alignment.Horizontal,
    val param9: Arrangement.Vertical,
    val param10: Alignment.Vertical,
    val param11: Arrangement.Horizontal,
    val param12: (Any?) -> Unit,
    val param13: Int,
    val param14: Int,
    val param15: Int

): Lambda<Unit>(2), (Composer, Int) -> Unit
{
    // The changed argument is ignored: param13 gets bit 0 forced on and goes through
    // updateChangedFlags, param14 goes through updateChangedFlags as is, and param15 is passed
    // unchanged, so each call uses the flags fixed at construction.
    override fun invoke(composer: Composer, changed: Int)
    {
        FoundationCalls.LazyList(modifier, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, composer, updateChangedFlags(param13 or 1), updateChangedFlags(param14), param15)
    }

}
