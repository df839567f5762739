/*
 * Emits one piece of home-screen composable content, chosen by id, from a single State holder
 * whose value is cast per branch. That value is a composable lambda, a HomeStatistic or a nullable
 * CityResp. Ids 0 and 2 call the stored lambda. Id 1 places that same lambda inside a layout by
 * wrapping a new id 0 instance over the same holder. Id 3 draws four statistic value and caption
 * pairs around a divider. Ids 4 and 5 draw an icon, a count and a caption. Any other id shows the
 * city name. The value is read inside composition, so a change to the state recomposes the content
 * that read it.
 */
package app.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import app.compose.Layouts
import app.compose.Sizes
import app.compose.Foundation
import app.align.TextAlignment
import app.base.AppUiUtils
import app.blocks.SharedBlocks
import main.Counts as HomeStatistic
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.kit.ComposeKit
import app.layout.Boxes
import material.Texts
import app.modifier.ModifierExtras
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import ui.city.isSkipping

/**
 * stateHolder must hold the type the chosen id expects, or the cast in that branch throws. id
 * selects the branch, and the class is built with different ids at different call sites.
 */
class HomeStatsContent(
    val stateHolder: State<*>,
    val id: Int
) : (Composer, Int) -> Unit {
    /**
     * The composer and changed arguments follow the usual composable lambda shape, so an instance
     * can be passed wherever content of type (Composer, Int) -> Unit is expected.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // 无需重组时跳过本组
        if ((changed and 0xb) == 2) {
            val impl = composer as Composer
            // The group is skipped only when the changed bits match and the composer also reports
            // that it is skipping. Otherwise the branch below runs in full.
            if (impl.isSkipping()) {
                impl.skipToGroupEnd()
                return
            }
        }
        when (id) {
            // The stored lambda is called with 0 as its changed flags. It gives no hint that its
            // inputs are unchanged, so it cannot skip on that basis.
            0 -> (stateHolder.value as (Composer, Int) -> Any?).invoke(composer, 0)
            // The inner content is registered under a fixed key with composableLambda, which keeps
            // its identity stable across recompositions. That content is simply the id 0 behaviour
            // over the same holder.
            1 -> ComposeKit.layout(
                ModifierExtras.attach(Modifier, SharedBlocks.defaultBlock),
                AppUiUtils.composableLambda(composer, -533674951, HomeStatsContent(stateHolder, 0)),
                composer, 48, 0
            )
            // Calls the stored lambda just as id 0 does, after reading HomeLocals.local.
            2 -> {
                val local = HomeLocals.local
                (stateHolder.value as (Composer, Int) -> Any?).invoke(composer, 0)
            }
            3 -> {
                // Each count is read from the holder at the moment its text is built and turned
                // into a string, so all four values come from the current state value.
                val surplus = (stateHolder.value as HomeStatistic).surplus.toString()
                // Every element is named by the string passed to layoutId. Value texts use size 18,
                // weight 500 and the main colour; their tip texts use size 12, weight 400 and the
                // medium colour.
                val surplusModifier = Modifier.layoutId("textPublishSurplus")
                val surplusSize = ComposeKit.textUnit(18.0f, 4294967296L)
                Texts.text(
                    surplus, surplusModifier, AppUiUtils.colorResource(R.color.text_black_main, composer), surplusSize,
                    null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196656, 0, 65488
                )
                val surplusTipModifier = Modifier.layoutId("textPublishSurplusTip")
                val surplusTipSize = ComposeKit.textUnit(12.0f, 4294967296L)
                Texts.text(
                    "\u5269\u4f59\u53d1\u5e03\u91cf", surplusTipModifier,
                    AppUiUtils.colorResource(R.color.text_black_medium, composer), surplusTipSize, null,
                    FontWeight(400), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196662, 0, 65488
                )
                val current = (stateHolder.value as HomeStatistic).current.toString()
                val currentModifier = Modifier.layoutId("textPublishCurrent")
                val currentSize = ComposeKit.textUnit(18.0f, 4294967296L)
                Texts.text(
                    current, currentModifier, AppUiUtils.colorResource(R.color.text_black_main, composer), currentSize,
                    null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196656, 0, 65488
                )
                val currentTipModifier = Modifier.layoutId("textPublishCurrentTip")
                val currentTipSize = ComposeKit.textUnit(12.0f, 4294967296L)
                Texts.text(
                    "\u5f53\u524d\u53d1\u5e03\u91cf", currentTipModifier,
                    AppUiUtils.colorResource(R.color.text_black_medium, composer), currentTipSize, null,
                    FontWeight(400), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196662, 0, 65488
                )
                // The divider is 0.5 wide and fills the height, with a fixed ARGB background
                // colour. It carries its own layout id, so the parent layout decides where it sits
                // between the pairs.
                Boxes.box(
                    Foundation.background(
                        Sizes.fillMaxHeight(
                            Sizes.width(
                                Modifier.layoutId("dividerCenter"), 0.5f
                            )
                        ),
                        Color(4293844959L).value.toLong()
                    ),
                    composer, 6
                )
                // Sale and rent follow the same value-then-caption pattern as surplus and current,
                // with their own layout ids.
                val sale = (stateHolder.value as HomeStatistic).sale.toString()
                val saleModifier = Modifier.layoutId("textPublishSale")
                val saleSize = ComposeKit.textUnit(18.0f, 4294967296L)
                Texts.text(
                    sale, saleModifier, AppUiUtils.colorResource(R.color.text_black_main, composer), saleSize,
                    null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196656, 0, 65488
                )
                val saleTipModifier = Modifier.layoutId("textPublishSaleTip")
                val saleTipSize = ComposeKit.textUnit(12.0f, 4294967296L)
                Texts.text(
                    "\u4e8c\u624b\u623f\u6570\u91cf", saleTipModifier,
                    AppUiUtils.colorResource(R.color.text_black_medium, composer), saleTipSize, null,
                    FontWeight(400), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196662, 0, 65488
                )
                // The rent value uses the main colour at size 18, and its caption uses the medium
                // colour at size 12, as the other pairs do.
                val rent = (stateHolder.value as HomeStatistic).rent.toString()
                val rentModifier = Modifier.layoutId("textPublishRent")
                val rentSize = ComposeKit.textUnit(18.0f, 4294967296L)
                Texts.text(
                    rent, rentModifier, AppUiUtils.colorResource(R.color.text_black_main, composer), rentSize,
                    null, FontWeight(500), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196656, 0, 65488
                )
                val rentTipModifier = Modifier.layoutId("textPublishRentTip")
                val rentTipSize = ComposeKit.textUnit(12.0f, 4294967296L)
                Texts.text(
                    "\u79df\u623f\u6570\u91cf", rentTipModifier,
                    AppUiUtils.colorResource(R.color.text_black_medium, composer), rentTipSize, null,
                    FontWeight(400), null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composer, 196662, 0, 65488
                )
            }
            // The icon is sized 20 and has a null content description. It is followed by the count
            // in the light colour at size 16 and a caption in the main colour at size 14. These
            // colours are the reverse of id 3, where the value is darker than the caption.
            4 -> {
                Foundation.Image(
                    ComposeKit.painter(R.drawable.ic_home_about_to_expire, composer), null,
                    Sizes.size(
                        Modifier.layoutId("iconAboutToExpire"), 20
                    ),
                    null, null, 0.0f, null, composer, 440, 120
                )
                val count = (stateHolder.value as HomeStatistic).aboutToExpire.toString()
                val countModifier = Modifier.layoutId("textAboutToExpire")
                val countWeight = FontWeight(500)
                Texts.text(
                    count, countModifier, AppUiUtils.colorResource(R.color.text_black_light, composer),
                    ComposeKit.textUnit(16.0f, 4294967296L), null, countWeight, null,
                    0L, null, null, 0L, 0, false, 0, null, null, composer, 196656, 0, 65488
                )
                val tipModifier = Modifier.layoutId("textAboutToExpireTip")
                val tipWeight = FontWeight(500)
                // Unlike the other captions, this one passes a TextAlignment and extra line and
                // overflow arguments, so its text settings differ from the id 5 caption.
                Texts.text(
                    "\u5373\u5c06\u5230\u671f\u623f\u6e90", tipModifier,
                    AppUiUtils.colorResource(R.color.text_black_main, composer),
                    ComposeKit.textUnit(14.0f, 4294967296L), null, tipWeight, null, 0L, null, TextAlignment(5), 0L,
                    2, false, 1, null, null, composer, 196662, 3120, 54736
                )
            }
            // Mirrors id 4 for the expired count: a different icon, count field and layout ids,
            // and a caption that leaves the alignment and line arguments at their defaults.
            5 -> {
                Foundation.Image(
                    ComposeKit.painter(R.drawable.ic_home_expired, composer), null,
                    Sizes.size(
                        Modifier.layoutId("iconExpired"), 20
                    ),
                    null, null, 0.0f, null, composer, 440, 120
                )
                val count = (stateHolder.value as HomeStatistic).expired.toString()
                val countModifier = Modifier.layoutId("textExpired")
                val countWeight = FontWeight(500)
                Texts.text(
                    count, countModifier, AppUiUtils.colorResource(R.color.text_black_light, composer),
                    ComposeKit.textUnit(16.0f, 4294967296L), null, countWeight, null,
                    0L, null, null, 0L, 0, false, 0, null, null, composer, 196656, 0, 65488
                )
                val tipModifier = Modifier.layoutId("textExpiredTip")
                val tipWeight = FontWeight(500)
                Texts.text(
                    "\u5df2\u8fc7\u671f\u623f\u6e90", tipModifier,
                    AppUiUtils.colorResource(R.color.text_black_main, composer),
                    ComposeKit.textUnit(14.0f, 4294967296L), null, tipWeight, null, 0L, null, null, 0L,
                    0, false, 0, null, null, composer, 196662, 0, 65488
                )
            }
            else -> {
                // A null holder value, or a null cityName, shows the fixed fallback string instead
                // of a city name.
                val value = stateHolder.value as CityResp?
                val cityName = value?.cityName ?: "\u8bf7\u9009\u62e9\u57ce\u5e02"
                // This text has no modifier or layout id, so it lays out wherever its caller
                // places it.
                val size = ComposeKit.sp(14)
                Texts.text(
                    cityName, null, AppUiUtils.colorResource(R.color.text_black_main, composer), size, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65522
                )
            }
        }
    }
}
