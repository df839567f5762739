/*
 * Text span that applies a fixed alpha and a shader to its characters each time Android updates
 * the draw state. The shader is read from a Compose derived state built from ProviderLambda, and
 * sizeState is held as observable Compose state.
 */
package app.text

import androidx.compose.ui.graphics.ShaderBrush
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Size
import app.factory.ProviderLambda

class ShaderAlphaSpan(
    val brush: ShaderBrush,
    val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    val sizeState = mutableStateOf(Size.Unspecified)

    val shader = derivedStateOf(ProviderLambda(3, this))

    override fun updateDrawState(paint: TextPaint) {
        if (!alpha.isNaN()) {
            // Clamps alpha to 0..1 and scales it to 0..255. For example, 0.5 gives 127.5, which
            // rounds to 128. A NaN alpha leaves the paint's alpha unchanged.
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()
        }
        paint.shader = shader.value as Shader?
    }
}
