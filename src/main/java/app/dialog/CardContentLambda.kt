/*
 * Draws the body of a confirmation card inside a Compose column scope by calling the Composer
 * directly. The card is a column node holding a title, a horizontal divider, and a row node with
 * two weighted buttons separated by a vertical divider. kind picks the body: 0 draws the
 * clear-cache title and button contents, and any other value draws the logout ones. The two bodies
 * differ only in those. In both, the first button runs onClearCache and the second runs onLogout,
 * each through a lambda cached in the composer's slots. Every start call is matched by an end in
 * reverse order, so group and node nesting stays balanced for the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.dialog

import app.compose.Layouts
import columnlayout.RowScopeModifiers
import columnlayout.ColumnPolicies
import columnlayout.RowPolicies
import app.textfield.MaterialText
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.base.AppUiUtils
import app.compose.ComposeHelpers
import app.material.MaterialStyles
import com.cyrotor.salehousepms.R

class CardContentLambda(
    val onClearCache: () -> Unit,
    changed: Int,
    val onLogout: () -> Unit,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {

    /**
     * Only kind 0 is treated specially, so 1 or any other value draws the logout body.
     */
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        if (kind == 0) {
            renderClearCacheBody(columnScope, composer, changed)
        } else {
            renderLogoutBody(columnScope, composer, changed)
        }
    }

    private fun renderClearCacheBody(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when, of the bits in 0x51, just 16 is set and the composer allows skipping.
        // changed = 16 gives 16 and skips, while 17 or 80 give 17 or 80 and recompose. Skipping
        // jumps to the end of the caller's current group, so nothing below runs.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val titleText = "确定清除缓存？"
        val fillWidth = Modifier.fillMaxWidth()

        // Column node holding the title, the divider and the button row
        composer.startReplaceableGroup(-483455358)
        // The column stacks its children from the top and aligns them horizontally with the shared
        // alignment from AppDialogs.
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, AppDialogs.columnHorizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        // The key hash and composition locals are read before the node opens, so they describe
        // this position in the tree.
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnContent = Layouts.materializerOf(fillWidth)
        // Nodes here can only be emitted through an Applier; without one, invalidApplier is called
        // and composition cannot continue past this point.
        val hasApplier = composer.applier is Applier<*>
        if (!hasApplier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On first composition (inserting) a new UI node is created; on recomposition the existing
        // node at this slot is reused.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        // The measure policy and then the locals are pushed onto the node through
        // ComposeHelpers.updateNode, before the key hash is handled.
        ComposeHelpers.updateNode(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposeHelpers.updateNode(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The hash is kept in the slot table, so SetCompositeKeyHash is applied only on insert or
        // when the stored hash differs, not on every recomposition.
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash)
            composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
        }
        // Runs the content from Layouts.materializerOf for the fillMaxWidth modifier while this
        // column node is the current node.
        columnContent(SkippableUpdater(composer), composer, 0)
        // Opens the group for the column's children; on the way out it closes right after the
        // row's node and groups.
        composer.startReplaceableGroup(2058660585)

        val titleSize = 18.sp
        val titleColor = AppUiUtils.colorResource(R.color.text_black_main, composer)
        val titleSpacing = 54.dp
        // Title at 18 sp with 54 dp above and below it. The trailing numbers are passed to
        // MaterialText.Text unchanged.
        MaterialText.Text(
            titleText,
            Modifier.padding(top = titleSpacing, bottom = titleSpacing), titleColor, titleSize, null, null,
            null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3126, 0, 65520
        )
        val dividerColor = AppUiUtils.colorResource(R.color.color_F1F1F5, composer)
        val dividerInset = 24.dp
        // The horizontal divider spans the card width minus 24 dp on each side, separating the
        // title from the buttons.
        MaterialStyles.divider(fillWidth.padding(start = dividerInset, end = dividerInset), 0f, dividerColor, composer, 6, 2)

        // Row node holding the two buttons
        composer.startReplaceableGroup(693286680)
        // The row spreads its children with SpaceEvenly, and both buttons get the same
        // RowScopeModifiers.weight modifier.
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.SpaceEvenly, AppDialogs.rowVerticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowContent = Layouts.materializerOf(Modifier)
        // Reuses hasApplier from the column check, because the same composer and applier emit the
        // row node.
        if (!hasApplier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        ComposeHelpers.updateNode(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposeHelpers.updateNode(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            composer.updateRememberedValue(rowHash)
            composer.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
        }
        rowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        composer.startReplaceableGroup(1157296644)
        // A new click lambda is stored only when onClearCache differs from the value compared last
        // time, or when the slot is still Composer.Empty on first composition. Otherwise the
        // cached instance is reused. For example, with an unchanged onClearCache across
        // recompositions, the button keeps receiving one lambda.
        val firstChanged = composer.changed(onClearCache)
        var firstClick = composer.rememberedValue()
        if (firstChanged || firstClick === Composer.Empty) {
            firstClick = { onClearCache() }
            composer.updateRememberedValue(firstClick)
        }
        composer.endReplaceableGroup()
        // The slot value is untyped, so it is cast back to a function before it goes to the
        // button.
        @Suppress("UNCHECKED_CAST")
        ComposeHelpers.button(
            firstClick as () -> Unit, RowScopeModifiers.weight(Modifier), false, null, null, null, null, null, null,
            DialogButtonContents.clearCacheFirstButton, composer, 805306368, 508
        )
        // A vertical divider, 1 dp wide and 30 dp tall, sits between the two buttons in the same
        // color as the horizontal one.
        MaterialStyles.divider(
            Modifier.width(1.dp).height(30.dp),
            0f, AppUiUtils.colorResource(R.color.color_F1F1F5, composer), composer, 6, 2
        )
        composer.startReplaceableGroup(1157296644)
        // Same caching as the first button, keyed on onLogout in its own group so the two slots
        // stay separate.
        val secondChanged = composer.changed(onLogout)
        var secondClick = composer.rememberedValue()
        if (secondChanged || secondClick === Composer.Empty) {
            secondClick = { onLogout() }
            composer.updateRememberedValue(secondClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ComposeHelpers.button(
            secondClick as () -> Unit, RowScopeModifiers.weight(Modifier), false, null, null, null, null, null, null,
            DialogButtonContents.clearCacheSecondButton, composer, 805306368, 508
        )

        // close the row node, then the column node
        composer.endReplaceableGroup()
        composer.endNode()
        // Ends mirror the starts in reverse: the row's node-setup group, then the row group, then
        // the column's children group. Dropping or reordering any of them leaves the groups
        // unbalanced.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        // These last two close the column's node-setup group and the outer column group.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }

    /**
     * Same structure as renderClearCacheBody, with the logout title and button contents; the
     * buttons still call onClearCache first and onLogout second.
     */
    private fun renderLogoutBody(columnScope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val titleText = "确定退出账户？"
        val fillWidth = Modifier.fillMaxWidth()

        // Column node holding the title, the divider and the button row
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, AppDialogs.columnHorizontalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnContent = Layouts.materializerOf(fillWidth)
        // Computed once here and checked again before the row node is emitted.
        val hasApplier = composer.applier is Applier<*>
        if (!hasApplier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        ComposeHelpers.updateNode(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposeHelpers.updateNode(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash)
            composer.apply(columnHash, ComposeUiNode.SetCompositeKeyHash)
        }
        columnContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        val titleSize = 18.sp
        val titleColor = AppUiUtils.colorResource(R.color.text_black_main, composer)
        val titleSpacing = 54.dp
        MaterialText.Text(
            titleText,
            Modifier.padding(top = titleSpacing, bottom = titleSpacing), titleColor, titleSize, null, null,
            null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3126, 0, 65520
        )
        val dividerColor = AppUiUtils.colorResource(R.color.color_F1F1F5, composer)
        val dividerInset = 24.dp
        MaterialStyles.divider(fillWidth.padding(start = dividerInset, end = dividerInset), 0f, dividerColor, composer, 6, 2)

        // Row node holding the two buttons
        composer.startReplaceableGroup(693286680)
        val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.SpaceEvenly, AppDialogs.rowVerticalAlignment, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowContent = Layouts.materializerOf(Modifier)
        if (!hasApplier) {
            androidx.compose.runtime.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        ComposeHelpers.updateNode(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
        ComposeHelpers.updateNode(composer, rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != rowHash) {
            composer.updateRememberedValue(rowHash)
            composer.apply(rowHash, ComposeUiNode.SetCompositeKeyHash)
        }
        rowContent(SkippableUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        composer.startReplaceableGroup(1157296644)
        val firstChanged = composer.changed(onClearCache)
        var firstClick = composer.rememberedValue()
        if (firstChanged || firstClick === Composer.Empty) {
            firstClick = { onClearCache() }
            composer.updateRememberedValue(firstClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ComposeHelpers.button(
            firstClick as () -> Unit, RowScopeModifiers.weight(Modifier), false, null, null, null, null, null, null,
            DialogButtonContents.logoutFirstButton, composer, 805306368, 508
        )
        MaterialStyles.divider(
            Modifier.width(1.dp).height(30.dp),
            0f, AppUiUtils.colorResource(R.color.color_F1F1F5, composer), composer, 6, 2
        )
        composer.startReplaceableGroup(1157296644)
        val secondChanged = composer.changed(onLogout)
        var secondClick = composer.rememberedValue()
        if (secondChanged || secondClick === Composer.Empty) {
            secondClick = { onLogout() }
            composer.updateRememberedValue(secondClick)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        ComposeHelpers.button(
            secondClick as () -> Unit, RowScopeModifiers.weight(Modifier), false, null, null, null, null, null, null,
            DialogButtonContents.logoutSecondButton, composer, 805306368, 508
        )

        // close the row node, then the column node
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
