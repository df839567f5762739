/*
 * Java entry points that forward text field calls, the composer and mask words included, to
 * Material3's defaults objects or to the Kotlin wrappers in TextFieldBoxes. Both filled decoration
 * box overloads end in filledDecorationBox: the static one takes a MutableInteractionSource and
 * the instance one any InteractionSource. The outlined decoration box remaps its own mask. The
 * container and border calls pass straight through, with thicknesses as dp floats. No state is
 * held, so the methods can be called in any order.
 */
package app.textfield;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextFieldDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Material3's TextFieldDefaults and OutlinedTextFieldDefaults as the text field lambdas call them,
 * in compiled form with the composer and the $changed/$default words passed by hand.
 *
 * The callers use the older decoration box with five slots (label, placeholder, leadingIcon,
 * trailingIcon, supportingText); Material3 now also has prefix and suffix, so their $changed bits
 * no longer line up: only the force bit is passed on (the rest is left for the callee to compare),
 * and the $default bits are moved to the new positions.
 */
public class TextFieldLayout {

    /** OutlinedTextFieldDefaults.DecorationBox. */
    public static void borderDecorationBox(String value, Function2<? super Composer, ? super Integer, Unit> innerTextField,
            boolean enabled, boolean singleLine, VisualTransformation visualTransformation,
            MutableInteractionSource interactionSource, boolean isError,
            Function2<? super Composer, ? super Integer, Unit> label,
            Function2<? super Composer, ? super Integer, Unit> placeholder,
            Function2<? super Composer, ? super Integer, Unit> leadingIcon,
            Function2<? super Composer, ? super Integer, Unit> trailingIcon,
            Function2<? super Composer, ? super Integer, Unit> supportingText,
            TextFieldColors colors, PaddingValues contentPadding,
            Function2<? super Composer, ? super Integer, Unit> container,
            Composer composer, int changed, int changed1, int defaults) {
        // Old slots 0-10 keep their bits; supportingText 11 -> 13, colors, contentPadding, container 12-14 -> 14-16.
        int moved = (defaults & 0x7FF) | ((defaults & (1 << 11)) << 2) | ((defaults & (0x7 << 12)) << 2);
        // Example: defaults 0x1800 (supportingText and colors left default) gives 0 from the low
        // mask, 0x800 shifted to 0x2000 (bit 13) and 0x1000 shifted to 0x4000 (bit 14), so moved
        // is 0x6000. New bits 11 and 12 stay clear, so the null prefix and suffix count as given.
        // Bits above 14 are dropped, and changed1 is not forwarded.
        OutlinedTextFieldDefaults.INSTANCE.DecorationBox(value, innerTextField, enabled, singleLine, visualTransformation,
                interactionSource, isError, label, placeholder, leadingIcon, trailingIcon, null, null, supportingText,
                colors, contentPadding, container, composer, changed & 1, 0, moved);
    }

    /** TextFieldDefaults.DecorationBox. */
    public static void decorationBox(String value, Function2<? super Composer, ? super Integer, Unit> innerTextField,
            boolean enabled, boolean singleLine, VisualTransformation visualTransformation,
            MutableInteractionSource interactionSource, boolean isError,
            Function2<? super Composer, ? super Integer, Unit> label,
            Function2<? super Composer, ? super Integer, Unit> placeholder,
            Function2<? super Composer, ? super Integer, Unit> leadingIcon,
            Function2<? super Composer, ? super Integer, Unit> trailingIcon,
            Function2<? super Composer, ? super Integer, Unit> supportingText,
            Shape shape, TextFieldColors colors, PaddingValues contentPadding,
            Function2<? super Composer, ? super Integer, Unit> container,
            Composer composer, int changed, int changed1, int defaults) {
        // The static overload drops changed1 before delegating. Shape sits at old bit 12, so the
        // filled mask carries one more bit than the outlined one.
        filledDecorationBox(value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, isError,
                label, placeholder, leadingIcon, trailingIcon, supportingText, shape, colors, contentPadding, container,
                composer, changed, defaults);
    }

    /** TextFieldDefaults.DecorationBox, called on the instance by its restart lambda. */
    public void decorationBox(String value, Function2<? super Composer, ? super Integer, Unit> innerTextField,
            boolean enabled, boolean singleLine, VisualTransformation visualTransformation,
            InteractionSource interactionSource, boolean isError,
            Function2<? super Composer, ? super Integer, Unit> label,
            Function2<? super Composer, ? super Integer, Unit> placeholder,
            Function2<? super Composer, ? super Integer, Unit> leadingIcon,
            Function2<? super Composer, ? super Integer, Unit> trailingIcon,
            Function2<? super Composer, ? super Integer, Unit> supportingText,
            Shape shape, TextFieldColors colors, PaddingValues contentPadding,
            Function2<? super Composer, ? super Integer, Unit> container,
            Composer composer, int changed, int changed1, int defaults) {
        // Forwards exactly as the static overload does; no instance state is read, so any instance
        // works.
        filledDecorationBox(value, innerTextField, enabled, singleLine, visualTransformation, interactionSource, isError,
                label, placeholder, leadingIcon, trailingIcon, supportingText, shape, colors, contentPadding, container,
                composer, changed, defaults);
    }

    /**
     * Shared by both filled overloads, so the mask remapping lives in one place. Example: defaults
     * 0xF000 (shape, colors, contentPadding and container at default) becomes 0x3C000, bits 14 to
     * 17.
     */
    private static void filledDecorationBox(String value, Function2<? super Composer, ? super Integer, Unit> innerTextField,
            boolean enabled, boolean singleLine, VisualTransformation visualTransformation,
            InteractionSource interactionSource, boolean isError,
            Function2<? super Composer, ? super Integer, Unit> label,
            Function2<? super Composer, ? super Integer, Unit> placeholder,
            Function2<? super Composer, ? super Integer, Unit> leadingIcon,
            Function2<? super Composer, ? super Integer, Unit> trailingIcon,
            Function2<? super Composer, ? super Integer, Unit> supportingText,
            Shape shape, TextFieldColors colors, PaddingValues contentPadding,
            Function2<? super Composer, ? super Integer, Unit> container,
            Composer composer, int changed, int defaults) {
        // Old slots 0-10 keep their bits; supportingText 11 -> 13, shape, colors, contentPadding, container 12-15 -> 14-17.
        int moved = (defaults & 0x7FF) | ((defaults & (1 << 11)) << 2) | ((defaults & (0xF << 12)) << 2);
        // Only bit 0 of changed goes on and the second changed word is 0. The callee therefore
        // never reuses the caller's per-argument bits, which would sit two slots off after prefix
        // and suffix.
        TextFieldDefaults.INSTANCE.DecorationBox(value, innerTextField, enabled, singleLine, visualTransformation,
                interactionSource, isError, label, placeholder, leadingIcon, trailingIcon, null, null, supportingText,
                shape, colors, contentPadding, container, composer, changed & 1, 0, moved);
    }

    /** OutlinedTextFieldDefaults.ContainerBox (border thicknesses in dp). */
    public static void borderContainerBox(boolean enabled, boolean isError, InteractionSource interactionSource,
            TextFieldColors colors, Shape shape, float focusedBorderThickness, float unfocusedBorderThickness,
            Composer composer, int changed, int defaults) {
        // changed and defaults pass through unchanged, so their bits follow OutlinedContainerBox's
        // own parameter order: bits 4 to 6 leave the shape and the two thicknesses at Material's
        // values.
        TextFieldBoxesKt.OutlinedContainerBox(enabled, isError, interactionSource, colors, shape,
                focusedBorderThickness, unfocusedBorderThickness, composer, changed, defaults);
    }

    /** TextFieldDefaults.ContainerBox. */
    public static void containerBox(boolean enabled, boolean isError, InteractionSource interactionSource,
            TextFieldColors colors, Shape shape, Composer composer, int changed, int defaults) {
        // No remapping is needed: the argument order matches Material's ContainerBox, so both mask
        // words keep their meaning.
        TextFieldDefaults.INSTANCE.ContainerBox(enabled, isError, interactionSource, colors, shape, composer, changed, defaults);
    }

    /** Material3's animateBorderStrokeAsState (border thicknesses in dp). */
    public static State<BorderStroke> animateBorderStrokeAsState(boolean enabled, boolean isError,
            InteractionSource interactionSource, TextFieldColors colors, float focusedBorderThickness,
            float unfocusedBorderThickness, Composer composer, int changed) {
        // There is no defaults word: every argument of the Kotlin function is required, so callers
        // must supply both thicknesses.
        return TextFieldBoxesKt.animateBorderStrokeAsState(enabled, isError, interactionSource, colors,
                focusedBorderThickness, unfocusedBorderThickness, composer, changed);
    }
}
