/*
 * Renders one entry of a city list as a Compose column: a 30-unit-high header on a colour-resource
 * background showing the city's firstPy, then a 44-unit-high white row showing cityName that runs
 * CitySelectAction when clicked. The item index arrives as an argument, and both texts read the
 * current list from citiesState, so the list must hold an element at that index. The column node
 * is created or reused inline through the Composer, and its groups are closed together at the end.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // ComposeUiNode
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class) // Composer.compoundKeyHash, SetCompositeKeyHash
package ui.city

import app.compose.Layouts
import app.compose.Sizes
import app.compose.Padding
import app.compose.Foundation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import app.base.AppUiUtils
import app.compose.ComposeHelpers
import animation.LayoutGroups
import columnlayout.ColumnPolicies
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.city.CityViewModel
import functions.FourArgFunction
import kotlin.jvm.internal.Lambda
import material.Texts
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import support.Helpers

class CityListItem(
    val citiesState: State<*>,
    val cityViewModel: CityViewModel,
    val mainViewModel: MainViewModel
): Lambda<Any?>(4) , FourArgFunction {
    /**
     * p1 is unused; p2 is the item index, p3 the Composer and p4 the incoming changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val p2Val = (p2 as Number).toInt()
        val p3Val = p3 as Composer
        val p4Val = (p4 as Number).toInt()
        // When bits 0x70 of p4 are clear, the index's change state is computed here: for p4 = 0,
        // the result is 32 if the composer reports p2 changed and 16 otherwise; if those bits are
        // set, p4 is kept as given.
        val dirty = if ((p4Val and 0x70) == 0) p4Val or (if (p3Val.changed(p2Val)) 32 else 16) else p4Val
        // Rendering is skipped only when the masked flags equal 144 and the composer allows
        // skipping.
        if ((dirty and 0x2d1) == 144 && p3Val.isSkipping()) {
            p3Val.skipToGroupEnd()
        } else {
            // Column holding the first-letter header and the clickable city row
            p3Val.startReplaceableGroup(-483455358)
            val modifier = Modifier
            val measurePolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, p3Val)
            p3Val.startReplaceableGroup(-1323940314)
            val keyHash = p3Val.compoundKeyHash
            val localMap = p3Val.currentLocalMap()
            val factory = ComposeUiNode.Constructor
            val content = Layouts.materializerOf(modifier)
            // Composition stops with a throw after Helpers.invalidApplier unless the applier is an
            // Applier.
            if (p3Val.applier !is Applier<*>) {
                Helpers.invalidApplier()
                throw NullPointerException()
            }
            p3Val.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused.
            if (p3Val.inserting) {
                p3Val.createNode(factory)
            } else {
                p3Val.useNode()
            }
            ComposeHelpers.updateNode(p3Val, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            ComposeHelpers.updateNode(p3Val, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written on insert, or when the remembered value differs
            // from the current hash.
            if (p3Val.inserting || p3Val.rememberedValue() != keyHash) {
                LayoutGroups.setKeyHash(keyHash, p3Val, keyHash, setKeyHash)
            }
            LayoutGroups.materialize(0, content, SkippableUpdater(p3Val), p3Val, 2058660585)
            val firstPy = (citiesState.value as List<CityResp>)[p2Val].firstPy.toString()
            val fillWidth = Sizes.fillMaxWidth
            val header = Foundation.background(Sizes.height(fillWidth, 30f),
                AppUiUtils.colorResource(R.color.color_F4F6F9, p3Val))
            // The same 16-unit start padding applies to both the header and the city row.
            val f = 16f
            val paddedHeader = Padding.padding(header, f, 0.0f, 0.0f, 0.0f, 14)
            val verticalAlignment = Alignment.CenterVertically
            Texts.text(
                firstPy, Sizes.wrapContentHeight(paddedHeader, verticalAlignment, 2), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, null, null, p3Val, 0, 0, 65532
            )
            // The click action captures citiesState and the index p2 rather than the CityResp, so
            // it reads the list again at click time.
            Texts.text(
                (citiesState.value as List<CityResp>)[p2Val].cityName.toString(),
                Foundation.clickable(Sizes.wrapContentHeight(Padding.padding(Foundation.background(Sizes.height(fillWidth,
                    44f), Color.White.value.toLong()), f, 0.0f, 0.0f, 0.0f, 14), verticalAlignment, 2), false, CitySelectAction(citiesState, p2Val, cityViewModel, mainViewModel), 7), 0L, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, p3Val, 0, 0, 65532
            )
            LayoutGroups.endGroups(p3Val, false, true, false, false)
        }
        return Unit;
    }

}
