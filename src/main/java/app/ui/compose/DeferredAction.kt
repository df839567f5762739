@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose

import android.content.Context
import android.view.View
import c0.h2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.IntSize
import androidx.customview.poolingcontainer.removePoolingContainerListener
import java.io.File
import kotlin.jvm.internal.Lambda
import okhttp3.Cache
import p1.j0_2
import p1.m0_2

/**
 * Cases 0 and 1 return a value; every other caseId runs invokeAction and returns Unit.
 */
class DeferredAction(
    val param0: Any,
    val param1: Any,
    val param2: Any,
    val caseId: Int
) : Lambda<Any?>(0), () -> Any?
{
    override fun invoke(): Any?
    {
        when (caseId)
        {
            0 ->
            {
                val content = (param0 as State<*>).value as LazyListIntervalContent
                val state = param1 as LazyListState
                val keyIndexMap = NearestRangeKeyIndexMap(state.nearestRange, content)
                return l_2(state, content, param2 as LazyItemScopeImpl, keyIndexMap)
            }
            1 ->
            {
                val node = param0 as a0.l_2
                val rect = a0.l_2.K0(node, param1 as LayoutCoordinates, param2 as () -> Rect?)
                val result: Rect?
                if (rect != null)
                {
                    val placement = node.p as u.r_2
                    // Throws when placement.w equals 0L, before any offset is applied.
                    if (placement.w == IntSize.Zero)
                    {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val offset = placement.N0(placement.w, rect)
                    // The rect moves by the negated offset, e.g. an offset of (5, 8) shifts it by
                    // (-5, -8).
                    result = rect.translate(Offset(-offset.x, -offset.y))
                }
                else
                {
                    result = null
                }
                return result
            }
            else ->
            {
                invokeAction()
                return Unit
            }
        }


    }

    fun invokeAction()
    {
        when (caseId)
        {
            2 ->{
                val delegate = param0 as p1.g0_2
                val layoutDelegate = delegate.w
                layoutDelegate.j = 0
                val children = layoutDelegate.a.t()
                val count = children.c
                if (count > 0)
                {
                    val content = children.a
                    var index = 0
                    do
                    {
                        val child = (content[index] as androidx.compose.ui.node.a_2).w.p!!
                        // Each child's old h is saved in g and h is set to Int.MAX_VALUE. A child
                        // whose h is still Int.MAX_VALUE after e() gets l0() below.
                        child.g = child.h
                        child.h = Int.MAX_VALUE
                        // Only an i of 2 changes, to 3.
                        if (child.i == 2)
                        {
                            child.i = 3
                        }
                    } while (++index < count)
                }

                // i is called with u_3 before the pass and with v after it.
                delegate.i(h2_2.u_3)

                val lookahead: m0_2? = delegate.n().O

                // While e() runs, each child's L0 result carries lookahead.g; afterwards it is set
                // back to false.
                if (lookahead != null)
                {
                    val placing = lookahead.g
                    val nodes = (param2 as j0_2).a.m()
                    val size = nodes.size
                    for (index in 0 until size)
                    {
                        val child: m0_2? = (nodes[index] as androidx.compose.ui.node.a_2).v.c.L0()
                        if (child != null)
                        {
                            child.g = placing
                        }
                    }
                }

                (param1 as p1.n0_2).o0().e()
                // O is read again after e() instead of reusing lookahead.
                if (delegate.n().O != null)
                {
                    val nodes = (param2 as j0_2).a.m()
                    val size = nodes.size
                    for (index in 0 until size)
                    {
                        val child: m0_2? = (nodes[index] as androidx.compose.ui.node.a_2).v.c.L0()
                        if (child != null)
                        {
                            child.g = false
                        }
                    }
                }

                val updated = delegate.w.a.t()
                val updatedCount = updated.c

                if (updatedCount > 0)
                {
                    val content = updated.a
                    var index = 0
                    do
                    {
                        val child = (content[index] as androidx.compose.ui.node.a_2).w.p!!
                        val previous = child.g
                        val current = child.h
                        // l0() is called only when h was not set again during e() and differs from
                        // the saved g.
                        if (previous != current && current == Int.MAX_VALUE)
                        {
                            child.l0()
                        }
                    } while (++index < updatedCount)
                }
                delegate.i(h2_2.v)
                return
            }

            3 ->{
                val view: View = param0 as AbstractComposeView
                // The listener is removed both from the view and from E(view).a.
                view.removeOnAttachStateChangeListener(param1 as View.OnAttachStateChangeListener)
                val listener = param2 as PoolingContainerListener
                view.removePoolingContainerListener(listener)
                return
            }

            4 ->{
                app.dialog.WebPageLauncher.open(param0 as Context, param1 as String, true, param2 as String)
                return
            }

            else ->
            {
                (param0 as MutableState<Boolean>).value = false
                val cacheDir: File = (param1 as Context).cacheDir
                // 104857600 bytes is 100 MiB. The flag is already false before delete(); if
                // delete() throws IOException, the size text is not set to "0KB".
                Cache(cacheDir, 104857600L).delete()
                (param2 as MutableState<String>).value = "0KB"
                return
            }

        }
    }
}
