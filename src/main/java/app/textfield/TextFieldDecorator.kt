/*
 * Wraps one call to TextFieldLayout.decorationBox as a composable lambda. All decoration arguments
 * and three changed-flag words are captured at construction, and each invocation replays them
 * against the Composer it is given. The Int passed to invoke is ignored, so the forwarded flags
 * always come from construction time.
 */
package app.textfield

import androidx.compose.runtime.Composer
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.layout.PaddingValues

/**
 * The three flag words are forwarded to decorationBox in the same order they are captured.
 */
class TextFieldDecorator(
    private val textField: TextFieldLayout,
    private val value: String,
    private val label: Function2<Composer, Int, Unit>?,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val textStyle: VisualTransformation,
    private val interactionSource: InteractionSource,
    private val isError: Boolean,
    private val placeholder: Function2<Composer, Int, Unit>?,
    private val leadingIcon: Function2<Composer, Int, Unit>?,
    private val trailingIcon: Function2<Composer, Int, Unit>?,
    private val prefix: Function2<Composer, Int, Unit>?,
    private val suffix: Function2<Composer, Int, Unit>?,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val contentPadding: PaddingValues,
    private val supportingText: Function2<Composer, Int, Unit>?,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val changedFlags3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the first flag word on each call, and the second and third words pass
        // through unchanged. Example: changedFlags 6 is passed as 7.
        textField.decorationBox(value, label, enabled, singleLine, textStyle, interactionSource, isError, placeholder, leadingIcon, trailingIcon, prefix, suffix, shape, colors, contentPadding, supportingText, p1, changedFlags or 1, changedFlags2, changedFlags3)
    }
}
