package app.textfield

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IndicatorBorderModifier(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: v.l_2,
    private val colors: TextFieldColors,
    private val unfocusedBorderThickness: Float,
    private val focusedBorderThickness: Float
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(p1: Modifier, p2: Composer, p3: Int): Modifier {
        val p2Composer = p2
        // Start and end must pair; an early return between them would leave the group open.
        p2Composer.startReplaceableGroup(-891038934)
        // Read inside the group so the border follows enabled, error and interaction changes.
        val borderState = y3.h0_2.z(enabled, isError, interactionSource, colors, unfocusedBorderThickness, focusedBorderThickness, p2Composer, 0)
        val borderValue = borderState.value as t.v_2
        // The border is drawn on a fresh Modifier, not on the receiver.
        val modifier = androidx.compose.ui.draw.a_2.f(Modifier, s.h1_2(borderValue.a, borderValue, 2))
        p2Composer.endReplaceableGroup()
        return modifier
    }
}
