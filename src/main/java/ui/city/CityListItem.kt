@file:OptIn(androidx.compose.runtime.InternalComposeApi::class) // Composer.compoundKeyHash
package ui.city

import alignment.AlignmentDefaults
import animation.LayoutGroups
import columnlayout.Arrangements
import columnlayout.ColumnPolicies
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.city.CityViewModel
import core.UnitValue
import functions.FourArgFunction
import graphics.Colors
import intrinsics.Checks
import kotlin.jvm.internal.Lambda
import support.Helpers as j_2
import material.Texts
import node.NodeSetters
import runtime.Applier
import runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import runtime.State
import support.Helpers
import uicore.ModifierCompanion
import util.UiUtils

class CityListItem(
    val citiesState: State,
    val cityViewModel: CityViewModel,
    val mainViewModel: MainViewModel
): Lambda<Any?>(4) , FourArgFunction {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val p2Val = (p2 as Number).toInt()
        val p3Val = p3 as ComposerImpl
        val p4Val = (p4 as Number).toInt()
        // If the caller left bits 0x70 unset, the index is compared with the last composition: 32
        // means changed, 16 means unchanged.
        val dirty = if ((p4Val and 0x70) == 0) p4Val or (if (p3Val.changed(p2Val)) 32 else 16) else p4Val
        // 0x2d1 keeps bits 0x1, 0x10, 0x40, 0x80 and 0x200, and skipping needs exactly 0x90. For
        // example, dirty 0x90 skips, while dirty 0xA0 masks to 0x80 and recomposes.
        if ((dirty and 0x2d1) == 144 && p3Val.isSkipping()) {
            p3Val.skipToGroupEnd()
        } else {
            // Column holding the first-letter header and the clickable city row
            p3Val.startReplaceableGroup(-483455358)
            val modifier = ModifierCompanion.instance
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.verticalArrangement, AlignmentDefaults.horizontalAlignment, p3Val)
            p3Val.startReplaceableGroup(-1323940314)
            val keyHash = p3Val.compoundKeyHash
            val localMap = p3Val.currentLocalMap()
            val factory = NodeSetters.factory
            val content = androidx.compose.ui.layout.a_2.k(modifier)
            // The node setup below needs an Applier. Any other applier ends in
            // NullPointerException.
            if (p3Val.applier !is Applier) {
                j_2.c0()
                throw NullPointerException()
            }
            p3Val.startReusableNode()
            // A node is created only while inserting. On recomposition the existing node is
            // reused.
            if (p3Val.inserting) {
                p3Val.createNode(factory)
            } else {
                p3Val.useNode()
            }
            Helpers.updateNode(p3Val, measurePolicy, NodeSetters.setMeasurePolicy)
            Helpers.updateNode(p3Val, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on insert or when the remembered value differs.
            if (p3Val.inserting || !Checks.areEqual(p3Val.rememberedValue(), keyHash)) {
                LayoutGroups.setKeyHash(keyHash, p3Val, keyHash, setKeyHash)
            }
            LayoutGroups.materialize(0, content, SkippableUpdater(p3Val), p3Val, 2058660585)
            // p2 indexes the list again for each text, so the list must still hold that index.
            val firstPy = (citiesState.value as List<CityResp>)[p2Val].firstPy.toString()
            val fillWidth = androidx.compose.foundation.layout.c_2.a
            val header = androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.d(fillWidth, 30f),
                UiUtils.colorResource(R.color.color_F4F6F9, p3Val))
            val f = 16f
            val paddedHeader = androidx.compose.foundation.layout.a_2.l(header, f, 0.0f, 0.0f, 0.0f, 14)
            val verticalAlignment = AlignmentDefaults.verticalAlignment
            Texts.text(
                firstPy, androidx.compose.foundation.layout.c_2.j(paddedHeader, verticalAlignment, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, p3Val, 0, 0, 65532
            )
            // The clickable row is 44 high and runs CitySelectAction for the same index. The
            // 30-high header above it shows firstPy. Both rows use a start padding of 16.
            Texts.text(
                (citiesState.value as List<CityResp>)[p2Val].cityName.toString(),
                androidx.compose.foundation.a_2.i(androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.c_2.d(fillWidth,
                    44f), Colors.rowBackground), f, 0.0f, 0.0f, 0.0f, 14), verticalAlignment, 2), false, CitySelectAction(citiesState, p2Val, cityViewModel, mainViewModel), 7), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, p3Val, 0, 0, 65532
            )
            // Closes the groups opened above. It must stay paired with the start calls.
            LayoutGroups.endGroups(p3Val, false, true, false, false)
        }
        return UnitValue.INSTANCE;
    }

}
