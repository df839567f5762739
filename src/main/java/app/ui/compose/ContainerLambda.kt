/*
 * Acts as a two-argument composable function that picks one of nine bodies by caseId, casts
 * receiver to the type that body needs, and uses slot either as an item index or as changed flags.
 * Cases 0 and 1 map a global slot to an interval of a lazy list or grid provider and call that
 * interval's item lambda with the local index. Case 3 emits one layout node tagged "Container" and
 * composes receiver inside it. The rest forward to other composables. A caseId that does not match
 * receiver's real type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.runtime.InternalComposeApi::class, androidx.compose.runtime.ExperimentalComposeApi::class)

package app.ui.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import columnlayout.BoxPolicies
import app.compose.FoundationCalls
import androidx.compose.ui.Alignment
import app.compose.Layouts
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.foundation.lazy.LazyListInterval
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import app.compose.ComposeHelpers

/**
 * caseId is fixed at construction, so one instance always runs the same branch; the changed
 * argument of invoke is read only by the skip checks in cases 0, 1 and 3.
 */
class ContainerLambda(
    val slot: Int,
    val caseId: Int,
    val receiver: Any,
) : Lambda<Unit>(2), (Composer, Int) -> Unit

{
    override fun invoke(composer: Composer, changed: Int)
    {

        when (caseId)
        {
            0 ->
            {
                // When changed masked with 0xB equals 2 and the composer reports skipping, the
                // group is skipped and nothing is composed; with any other flags the body runs
                // even while skipping.
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer
                    if (composerImpl.skipping)
                    {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // receiver must be a LazyListItemProvider; its itemScope is passed to the item
                // lambda with changed value 0.
                val value = receiver as LazyListItemProvider
                // slot is a global index. intervals[slot] is the interval holding it, and subtracting
                // that interval's startIndex gives the local index. For example, slot 12 in an
                // interval starting at 10 gives local index 2.
                val interval = value.intervalContent.intervals[slot]
                val localIndex = slot - interval.startIndex
                ((interval.value as LazyListInterval).item as ComposableLambda).invoke(value.itemScope, localIndex, composer, 0)
            }
            1 ->
            {
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer
                    if (composerImpl.skipping)
                    {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Same global-to-local index mapping as case 0, here over the grid provider's
                // intervals; the item is invoked with the LazyGridItemScopeImpl object as scope
                // and changed value 6.
                val interval = (receiver as LazyGridItemProvider).intervalContent.intervals[slot]
                val localIndex = slot - interval.startIndex
                ((interval.value as LazyGridInterval).item as ComposableLambda).invoke(LazyGridItemScopeImpl, localIndex, composer, 6)
            }
            2 ->
            {
                // Here slot carries changed flags rather than an index: bit 0 is forced on and the
                // result goes through updateChangedFlags before TextFieldCursorHandle receives it.
                FoundationCalls.TextFieldCursorHandle(receiver as TextFieldSelectionManager, composer, updateChangedFlags(slot or 1))
            }
            3 ->
            {
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer
                    if (composerImpl.skipping)
                    {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                val modifier = Modifier.layoutId("Container")
                val content = receiver as (Composer, Int) -> Unit
                val composerImpl = composer
                // Five replaceable groups open around this layout and close in reverse order
                // below, with the node from startReusableNode closed by endNode between them;
                // every start needs its matching end in that order.
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy: MeasurePolicy = BoxPolicies.rememberBoxMeasurePolicy(Alignment.TopStart, true, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from composition
                // locals here and written onto the node by the updateNode calls that follow.
                val density = composerImpl.consume(LocalDensity) as Density
                val layoutDirection = composerImpl.consume(LocalLayoutDirection) as LayoutDirection
                val viewConfiguration = composerImpl.consume(LocalViewConfiguration) as ViewConfiguration
                val nodeFactory = ComposeUiNode.Constructor
                val skippableUpdate = Layouts.materializerOf(modifier)
                // Throws when the composer's applier is not an Applier, so no node is created or updated.
                if (composerImpl.applier !is Applier<*>)
                {
                    androidx.compose.runtime.invalidApplier()
                    throw NullPointerException()
                }
                // A new node is created from nodeFactory only while the composer is inserting; on
                // recomposition the existing node is reused with useNode.
                composerImpl.startReusableNode()
                if (composerImpl.inserting)
                {
                    composerImpl.createNode(nodeFactory)
                }
                else
                {
                    composerImpl.useNode()
                }
                // Reusing is disabled only while the four node properties are set, then enabled
                // again before the modifier materializer runs.
                composerImpl.disableReusing()
                ComposeHelpers.updateNode(composerImpl, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                ComposeHelpers.updateNode(composerImpl, density, ComposeUiNode.SetDensity)
                ComposeHelpers.updateNode(composerImpl, layoutDirection, ComposeUiNode.SetLayoutDirection)
                ComposeHelpers.updateNode(composerImpl, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                composerImpl.enableReusing()
                skippableUpdate.invoke(SkippableUpdater(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                composerImpl.startReplaceableGroup(-2137368960)
                composerImpl.startReplaceableGroup(1634460887)
                // slot is a changed-flags word for content here: shifting right by 15 and masking
                // with 0xe keeps bits 1 to 3 of the shifted value, so slot 65536 gives 2 and slot
                // 0 gives 0.
                content.invoke(composerImpl, (slot shr 15) and 0xe)
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
                composerImpl.endNode()
                composerImpl.endReplaceableGroup()
                composerImpl.endReplaceableGroup()
            }
            4 ->
            {
                // Cases 4, 5 and 6 make the same call, composing the AbstractComposeView's content
                // with slot as changed flags and bit 0 forced on.
                ComposeHelpers.viewContent(receiver as AbstractComposeView, composer, updateChangedFlags(slot or 1))
            }
            5 ->
            {
                ComposeHelpers.viewContent(receiver as AbstractComposeView, composer, updateChangedFlags(slot or 1))
            }
            6 ->
            {
                ComposeHelpers.viewContent(receiver as AbstractComposeView, composer, updateChangedFlags(slot or 1))
            }

            7 ->
            {
                // Unlike cases 4 to 6, slot or 1 is passed as is, without updateChangedFlags.
                ComposeHelpers.viewContent(receiver as AbstractComposeView, composer, slot or 1)
            }

            8 ->
            {
                AppScreens.settingMenuPage(receiver as NavHostController, composer, updateChangedFlags(slot or 1))
            }

            else ->
            {
                // Every caseId other than 0 to 8, negative ones included, lands here, and receiver
                // must be a no-argument function.
                AppScreens.callbackContent(receiver as () -> Unit, composer, updateChangedFlags(slot or 1))
            }

        }
    }
}
