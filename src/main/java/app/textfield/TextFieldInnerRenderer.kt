/*
 * Renders a text field's decoration around the inner text field composable it is invoked with. The
 * private constructor's kind is fixed by which public constructor is used: the one taking shape
 * before colors sets 1, and the one taking shape last sets 0. Kind 0 calls
 * TextFieldLayout.borderDecorationBox and supplies a kind-0 TextFieldIconRenderer as its
 * container, so shape reaches that layout only through the renderer. Any other kind calls
 * TextFieldLayout.decorationBox, passing shape and colors directly and null for the two trailing
 * slots.
 */
package app.textfield

import androidx.compose.runtime.Composer
import androidx.compose.material3.TextFieldColors
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.graphics.Shape

class TextFieldInnerRenderer private constructor(
    private val value: String,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val textStyle: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val readOnly: Boolean,
    private val placeholder: Function2<Composer, Int, Unit>?,
    private val leadingIcon: Function2<Composer, Int, Unit>?,
    private val trailingIcon: Function2<Composer, Int, Unit>?,
    private val prefix: Function2<Composer, Int, Unit>?,
    private val suffix: Function2<Composer, Int, Unit>?,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val flags: Int,
    private val changedFlags: Int,
    private val kind: Int
) : (Function2<Composer, Int, Unit>, Composer, Int) -> Unit {
    /**
     * Produces kind 1, so invoke takes the decorationBox branch.
     */
    constructor(value: String, enabled: Boolean, singleLine: Boolean, textStyle: VisualTransformation, interactionSource: MutableInteractionSource, readOnly: Boolean, placeholder: Function2<Composer, Int, Unit>?, leadingIcon: Function2<Composer, Int, Unit>?, trailingIcon: Function2<Composer, Int, Unit>?, prefix: Function2<Composer, Int, Unit>?, suffix: Function2<Composer, Int, Unit>?, shape: Shape, colors: TextFieldColors, flags: Int, changedFlags: Int) : this(value, enabled, singleLine, textStyle, interactionSource, readOnly, placeholder, leadingIcon, trailingIcon, prefix, suffix, shape, colors, flags, changedFlags, 1)

    /**
     * Produces kind 0, the borderDecorationBox branch; apart from kind, it differs from the other
     * constructor only in where shape sits in the parameter list.
     */
    constructor(value: String, enabled: Boolean, singleLine: Boolean, textStyle: VisualTransformation, interactionSource: MutableInteractionSource, readOnly: Boolean, placeholder: Function2<Composer, Int, Unit>?, leadingIcon: Function2<Composer, Int, Unit>?, trailingIcon: Function2<Composer, Int, Unit>?, prefix: Function2<Composer, Int, Unit>?, suffix: Function2<Composer, Int, Unit>?, colors: TextFieldColors, flags: Int, changedFlags: Int, shape: Shape) : this(value, enabled, singleLine, textStyle, interactionSource, readOnly, placeholder, leadingIcon, trailingIcon, prefix, suffix, shape, colors, flags, changedFlags, 0)

    override fun invoke(p1: Function2<Composer, Int, Unit>, p2: Composer, p3: Int) {
        var changed = p3
        val p2Composer = p2
        // When bits 1 to 3 carry no change state for p1, the composer is asked: 4 is set if p1
        // differs from the last composition, 2 if it is the same. Example: p3 = 0 with an
        // unchanged p1 gives 2.
        if ((changed and 14) == 0) {
            changed = changed or (if (p2Composer.changed(p1)) 4 else 2)
        }
        // Skips only when masking with 91 leaves exactly 18. Example: p3 = 16 with an unchanged p1
        // gives 18, so it skips if the composer allows; a changed p1 gives 20, which masks to 16,
        // so it recomposes.
        if ((changed and 91) == 18) {
            if (p2Composer.skipping) {
                p2Composer.skipToGroupEnd()
                return
            }
        }
        when (kind) {
            0 -> {
                val iconRenderer = TextFieldIconRenderer(enabled, readOnly, interactionSource, colors, shape, flags, changedFlags, 0)
                val shift6 = changedFlags shr 6
                val shiftFlags = flags shl 3
                // changed shl 3 and 112 moves p1's change bits from bits 1 to 3 into bits 4 to 6,
                // the slot of the second argument; for example, changed 4 becomes 32. Both
                // branches build the first flag word the same way.
                TextFieldLayout.borderDecorationBox(value, p1, enabled, singleLine, textStyle, interactionSource, readOnly, placeholder, leadingIcon, trailingIcon, prefix, suffix, colors, null, iconRenderer, p2Composer, flags and 14 or (changed shl 3 and 112) or (flags shr 3 and 896) or (shift6 and 7168) or (changedFlags shl 6 and 57344) or (shift6 and 458752) or (changedFlags shl 15 and 3670016) or (shiftFlags and 29360128) or (shiftFlags and 234881024) or (shiftFlags and 1879048192), flags shr 27 and 14 or 221184 or (changedFlags shl 3 and 112) or (changedFlags shr 21 and 896), 8192)
            }
            else -> {
                val shift6 = changedFlags shr 6
                val shiftFlags = flags shl 3
                val shift18 = changedFlags shr 18
                // Here shift18 feeds two masks in the second flag word, while the bordered branch
                // takes its 896 bits from changedFlags shr 21 instead.
                TextFieldLayout.decorationBox(value, p1, enabled, singleLine, textStyle, interactionSource, readOnly, placeholder, leadingIcon, trailingIcon, prefix, suffix, shape, colors, null, null, p2Composer, flags and 14 or (changed shl 3 and 112) or (flags shr 3 and 896) or (shift6 and 7168) or (changedFlags shl 6 and 57344) or (shift6 and 458752) or (changedFlags shl 15 and 3670016) or (shiftFlags and 29360128) or (shiftFlags and 234881024) or (shiftFlags and 1879048192), flags shr 27 and 14 or 1572864 or (changedFlags shl 3 and 112) or (shift18 and 896) or (shift18 and 7168), 49152)
            }
        }
    }
}
