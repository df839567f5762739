/*
 * Renders the container behind a text field as a composable lambda, with kind choosing the
 * variant. A kind of 0 draws TextFieldLayout.borderContainerBox, and any other value draws
 * TextFieldLayout.containerBox. Both branches pack bits from the captured flags and changedFlags
 * into a single flag word for the callee.
 */
package app.textfield

import androidx.compose.runtime.Composer
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.graphics.Shape

class TextFieldIconRenderer(
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val interactionSource: InteractionSource,
    private val colors: TextFieldColors,
    private val shape: Shape,
    private val flags: Int,
    private val changedFlags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> {
                // Skips when bit 1 is set, bits 0 and 3 are clear, and the composer allows
                // skipping. Example: p2 = 2 gives 2 and 11 = 2, so it may skip; p2 = 3 gives 3 and
                // never skips.
                if ((p2 and 11) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return
                }
                // The cast throws ClassCastException if the source is not a
                // MutableInteractionSource. flags shr 9 and 14 moves bits 10 to 12 of flags into
                // bits 1 to 3; for example, flags 1024 yields 2.
                TextFieldLayout.borderContainerBox(
                    enabled, readOnly, interactionSource as MutableInteractionSource, colors, shape, 0f, 0f, p1,
                    (flags shr 9 and 14) or 12582912 or (changedFlags and 112) or (changedFlags shr 15 and 896) or (changedFlags shr 18 and 7168) or (57344 and (changedFlags shr 12)),
                    96
                )
            }
            else -> {
                if ((p2 and 11) == 2 && p1.skipping) {
                    p1.skipToGroupEnd()
                    return
                }
                // containerBox receives the source without a cast and gets no thickness arguments.
                TextFieldLayout.containerBox(
                    enabled, readOnly, interactionSource, colors, shape, p1,
                    (flags shr 9 and 896) or (flags shr 6 and 14) or 196608 or (flags shr 15 and 112) or (changedFlags and 7168) or (57344 and (changedFlags shl 6)),
                    0
                )
            }
        }
    }
}
