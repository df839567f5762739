/*
 * Supplies dialog content as a (Composer, changed) function. Kinds 0 and 1 draw a full-width white
 * card with 18 dp rounded corners, whose body is a CardContentLambda of the same kind. Any other
 * kind delegates to DialogWidgets.actionDialog. primaryAction and secondaryAction reach the card
 * body as its first and second button callbacks.
 */
package app.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.base.AppUiUtils
import app.material.MaterialStyles
import app.runtime.RuntimeHelpers
import app.widget.DialogWidgets

class DialogContentLambda(
    val primaryAction: () -> Unit,
    val changed: Int,
    val secondaryAction: () -> Unit,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Takes the actions first and fixes kind at 2, so it always builds the actionDialog variant.
     */
    constructor(
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
        changed: Int,
    ) : this(primaryAction, changed, secondaryAction, 2)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> renderCard(composer, changed)
            1 -> renderPolicy(composer, changed)
            else -> renderDialog(composer, changed)
        }
    }

    private fun renderCard(composer: Composer, changed: Int) {
        // Masks changed with 0xB and skips only when the result is 2 and the composer allows
        // skipping. changed 2 skips, while 3 (bit 0 set) or 10 recomposes.
        val skippable = changed and 0xB
        if (skippable == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DialogWidgets.card(
                Modifier.fillMaxWidth(),
                RoundedCornerShape(18.dp),
                MaterialStyles.cardColors(
                    Color.White.value.toLong(),
                    composer,
                    6,
                    14
                ),
                null,
                null,
                AppUiUtils.composableLambda(
                    composer,
                    -1769911874,
                    CardContentLambda(primaryAction, this.changed, secondaryAction, 0)
                ),
                composer,
                196614,
                24
            )
        }
    }

    private fun renderPolicy(composer: Composer, changed: Int) {
        val skippable = changed and 0xB
        if (skippable == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            DialogWidgets.card(
                Modifier.fillMaxWidth(),
                RoundedCornerShape(18.dp),
                MaterialStyles.cardColors(
                    Color.White.value.toLong(),
                    composer,
                    6,
                    14
                ),
                null,
                null,
                AppUiUtils.composableLambda(
                    composer,
                    1337634768,
                    CardContentLambda(primaryAction, this.changed, secondaryAction, 1)
                ),
                composer,
                196614,
                24
            )
        }
    }

    /**
     * There is no skip check here. The stored changed flags, with bit 0 set, go to actionDialog
     * through updateChangedFlags, and the incoming changed is not used.
     */
    private fun renderDialog(composer: Composer, changed: Int) {
        DialogWidgets.actionDialog(
            primaryAction,
            secondaryAction,
            composer,
            RuntimeHelpers.updateChangedFlags(1 or this.changed)
        )
    }
}
