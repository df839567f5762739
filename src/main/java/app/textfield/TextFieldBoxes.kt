/*
 * Two composables that take border thicknesses as dp floats. OutlinedContainerBox converts them to
 * Dp and hands them to Material3's container box. animateBorderStrokeAsState picks an indicator
 * colour and a thickness from the enabled, error and focus state, and returns them as one
 * BorderStroke state.
 */
package app.textfield

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

// Material3 text field pieces with their Dp arguments as plain floats (dp), so that
// TextFieldLayout (Java, which hands the composer on) can call them by an unmangled name.

/** OutlinedTextFieldDefaults.ContainerBox. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutlinedContainerBox(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    shape: Shape = OutlinedTextFieldDefaults.shape,
    focusedBorderThickness: Float = OutlinedTextFieldDefaults.FocusedBorderThickness.value,
    unfocusedBorderThickness: Float = OutlinedTextFieldDefaults.UnfocusedBorderThickness.value
) {
    // Floats become Dp only here. The defaults are Material's own thickness values, so callers
    // that omit them get the standard borders.
    OutlinedTextFieldDefaults.ContainerBox(
        enabled, isError, interactionSource, colors, shape, focusedBorderThickness.dp, unfocusedBorderThickness.dp
    )
}

/**
 * Material3's internal animateBorderStrokeAsState: the indicator colour for the field's state and
 * the focused or unfocused thickness, animated over 150 ms while enabled.
 */
@Composable
fun animateBorderStrokeAsState(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource,
    colors: TextFieldColors,
    focusedBorderThickness: Float,
    unfocusedBorderThickness: Float
): State<BorderStroke> {
    // Focus is read as state, so a focus change recomposes this and retargets both the colour and
    // the thickness.
    val focused by interactionSource.collectIsFocusedAsState()
    // The order gives disabled priority over error, and error priority over focus: a disabled
    // field in error gets the disabled colour.
    val targetColor = when {
        !enabled -> colors.disabledIndicatorColor
        isError -> colors.errorIndicatorColor
        focused -> colors.focusedIndicatorColor
        else -> colors.unfocusedIndicatorColor
    }
    // A disabled field takes its colour at once instead of animating toward it.
    val indicatorColor = if (enabled) {
        animateColorAsState(targetColor, tween(durationMillis = 150))
    } else {
        rememberUpdatedState(targetColor)
    }
    val thickness = if (enabled) {
        val targetThickness = if (focused) focusedBorderThickness else unfocusedBorderThickness
        animateDpAsState(targetThickness.dp, tween(durationMillis = 150))
    } else {
        // A disabled field always uses the unfocused thickness, even while focused.
        rememberUpdatedState(unfocusedBorderThickness.dp)
    }
    // The stroke is rebuilt on each recomposition from the current colour and thickness values.
    return rememberUpdatedState(BorderStroke(thickness.value, indicatorColor.value))
}
