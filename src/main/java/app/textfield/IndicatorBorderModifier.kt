/*
 * Builds a text field's indicator border as a modifier factory. When invoked with a Composer, it
 * reads the animated border stroke for the current enabled, error and interaction state. It
 * returns a modifier that draws an IndicatorLine with that stroke. The received modifier and the
 * Int argument are not used.
 */
package app.textfield

import androidx.compose.runtime.Composer
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.Modifier

class IndicatorBorderModifier(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: InteractionSource,
    private val colors: TextFieldColors,
    private val unfocusedBorderThickness: Float,
    private val focusedBorderThickness: Float
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        val p2Composer = p2
        // Must be matched by the endReplaceableGroup call below before returning, or the
        // composer's group structure is left unbalanced.
        p2Composer.startReplaceableGroup(-891038934)
        val borderState = TextFieldLayout.animateBorderStrokeAsState(enabled, isError, interactionSource, colors, unfocusedBorderThickness, focusedBorderThickness, p2Composer, 0)
        // The state's value is cast to BorderStroke, and its width in dp is passed as a plain
        // float alongside the stroke itself.
        val borderValue = borderState.value as BorderStroke
        // The border is drawn on a fresh Modifier, not on the receiver.
        val modifier = Modifier.drawWithContent(IndicatorLine(borderValue.width.value, borderValue))
        p2Composer.endReplaceableGroup()
        return modifier
    }
}
