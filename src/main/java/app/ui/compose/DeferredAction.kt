/*
 * Runs one of six deferred actions chosen by caseId, each casting the three untyped params to the
 * types it needs. Cases 0 and 1 return a value: a LazyListItemProvider built from the current
 * interval content, or a requested rectangle shifted by the pending scroll. Any other caseId goes
 * through invokeAction and returns Unit. There, case 2 places a layout node's children and marks
 * those left unplaced, case 3 removes two listeners from a compose view, case 4 opens a web page,
 * and the rest clear an HTTP cache and reset two states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose

import android.content.Context
import android.view.View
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
                // The State's value is read on each call, so the provider uses the interval
                // content current at that moment, and a new NearestRangeKeyIndexMap is built over
                // state.nearestRange every time.
                val content = (param0 as State<*>).value as LazyListIntervalContent
                val state = param1 as LazyListState
                val keyIndexMap = NearestRangeKeyIndexMap(state.nearestRange, content)
                return LazyListItemProvider(state, content, param2 as LazyItemScopeImpl, keyIndexMap)
            }
            1 ->
            {
                val node = param0 as BringIntoViewResponderNode
                // param2 supplies the rectangle; when localRectOf returns null, the result is null
                // and no viewport check is made.
                val rect = BringIntoViewResponderNode.localRectOf(node, param1 as LayoutCoordinates, param2 as () -> Rect?)
                val result: Rect?
                if (rect != null)
                {
                    val placement = node.responder as ContentInViewNode
                    // Throws when placement.viewportSize is zero, before any offset is applied.
                    if (placement.viewportSize == IntSize.Zero)
                    {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // The rectangle is moved against the scroll delta: with a delta of (0, 100), a
                    // rect with top 300 comes back with top 200.
                    val offset = placement.scrollDelta(placement.viewportSize, rect)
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

    /**
     * Reached only from invoke with a caseId other than 0 and 1; param0 to param2 must hold the
     * types each branch casts to.
     */
    fun invokeAction()
    {
        when (caseId)
        {
            2 ->{
                val delegate = param0 as MeasurePassDelegate
                val layoutDelegate = delegate.layoutDelegate
                layoutDelegate.childrenAccessingCoordinates = 0
                val children = layoutDelegate.layoutNode.childVector()
                val count = children.size
                // The do-while body reads content[0] before testing, so this count check keeps an
                // empty child vector from being indexed.
                if (count > 0)
                {
                    val content = children.content
                    var index = 0
                    do
                    {
                        // The !! throws if a child has no measurePassDelegate.
                        val child = (content[index] as LayoutNode).layoutDelegate.measurePassDelegate!!
                        // Each child's old placeOrder is saved in previousPlaceOrder and placeOrder is set to
                        // Int.MAX_VALUE. A child whose placeOrder is still Int.MAX_VALUE after
                        // placeChildren() gets markNodeAndSubtreeAsNotPlaced() below.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        // Only a measuredByParent of 2 changes, to 3.
                        if (child.measuredByParent == 2)
                        {
                            child.measuredByParent = 3
                        }
                    } while (++index < count)
                }

                // forEachChildAlignmentLinesOwner runs clearUsedDuringParentLayout before the pass and
                // keepPreviousUsedDuringParentLayout after it.
                delegate.forEachChildAlignmentLinesOwner(AlignmentLinesBlocks.clearUsedDuringParentLayout)

                val lookahead: LookaheadDelegate? = delegate.innerCoordinator().lookaheadDelegate

                // While placeChildren() runs, each child's lookahead delegate carries
                // lookahead.isPlacingForAlignment; afterwards it is set back to false.
                if (lookahead != null)
                {
                    // The parent's isPlacingForAlignment is read once and copied to every child
                    // that has a lookahead delegate; children without one are skipped.
                    val placing = lookahead.isPlacingForAlignment
                    // Children for the lookahead flags come from param2's layout node, not from
                    // delegate's.
                    val nodes = (param2 as LayoutNodeLayoutDelegate).layoutNode.childList()
                    val size = nodes.size
                    for (index in 0 until size)
                    {
                        val child: LookaheadDelegate? = (nodes[index] as LayoutNode).nodes.innerCoordinator.lookahead()
                        if (child != null)
                        {
                            child.isPlacingForAlignment = placing
                        }
                    }
                }

                (param1 as NodeCoordinator).measureResult().placeChildren()
                // lookaheadDelegate is read again after placeChildren() instead of reusing lookahead.
                if (delegate.innerCoordinator().lookaheadDelegate != null)
                {
                    val nodes = (param2 as LayoutNodeLayoutDelegate).layoutNode.childList()
                    val size = nodes.size
                    for (index in 0 until size)
                    {
                        val child: LookaheadDelegate? = (nodes[index] as LayoutNode).nodes.innerCoordinator.lookahead()
                        if (child != null)
                        {
                            child.isPlacingForAlignment = false
                        }
                    }
                }

                // The child vector is read again after placement, and updatedCount comes from this
                // second read.
                val updated = delegate.layoutDelegate.layoutNode.childVector()
                val updatedCount = updated.size

                if (updatedCount > 0)
                {
                    val content = updated.content
                    var index = 0
                    do
                    {
                        val child = (content[index] as LayoutNode).layoutDelegate.measurePassDelegate!!
                        val previous = child.previousPlaceOrder
                        val current = child.placeOrder
                        // markNodeAndSubtreeAsNotPlaced() is called only when placeOrder was not set again
                        // during placeChildren() and differs from the saved previousPlaceOrder.
                        if (previous != current && current == Int.MAX_VALUE)
                        {
                            child.markNodeAndSubtreeAsNotPlaced()
                        }
                    } while (++index < updatedCount)
                }
                delegate.forEachChildAlignmentLinesOwner(AlignmentLinesBlocks.keepPreviousUsedDuringParentLayout)
                return
            }

            3 ->{
                val view: View = param0 as AbstractComposeView
                // param1 and param2 must be the listener objects to remove from the view.
                view.removeOnAttachStateChangeListener(param1 as View.OnAttachStateChangeListener)
                val listener = param2 as PoolingContainerListener
                view.removePoolingContainerListener(listener)
                return
            }

            4 ->{
                // param1 and param2 are passed as strings along with a fixed true flag; what they
                // mean is up to WebPageLauncher.open.
                app.dialog.WebPageLauncher.open(param0 as Context, param1 as String, true, param2 as String)
                return
            }

            else ->
            {
                (param0 as MutableState<Boolean>).value = false
                // The flag in param0 is cleared first. Then an okhttp Cache over the context's
                // cacheDir, with a maximum size of 104857600 bytes, is deleted, which removes the
                // files stored there, and param2's text is set to "0KB". If delete throws, the
                // flag stays false and param2 keeps its old text.
                val cacheDir: File = (param1 as Context).cacheDir
                Cache(cacheDir, 104857600L).delete()
                (param2 as MutableState<String>).value = "0KB"
                return
            }

        }
    }
}
