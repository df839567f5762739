/*
 * Forwards Java calls to foundation composables and modifiers, some of them internal, without
 * changing any argument. The composer and the changed and default masks go to the callee as given.
 * Each composable call therefore has to happen inside the composition that owns the passed
 * composer.
 */
package app.compose;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * Compose foundation composables, in one static holder, called with an explicit composer.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FoundationCalls {
    // Static holder only; it has no instances.
    private FoundationCalls() {
    }

    /**
     * foundation's internal LazyList(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior,
     * userScrollEnabled, beyondBoundsItemCount, horizontalAlignment, verticalArrangement, verticalAlignment,
     * horizontalArrangement, content), behind LazyColumn and LazyRow.
     */
    public static void LazyList(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled, int beyondBoundsItemCount,
            Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement, Function1 content,
            Composer composer, int changed, int changed1, int defaults) {
        // Two changed ints are needed because one int holds the stability bits of only ten
        // parameters. defaults marks which arguments the callee replaces with its own defaults.
        LazyListKt.LazyList(modifier, state, contentPadding, reverseLayout, isVertical, flingBehavior,
                userScrollEnabled, beyondBoundsItemCount, horizontalAlignment, verticalArrangement, verticalAlignment,
                horizontalArrangement, content, composer, changed, changed1, defaults);
    }

    /** Modifier.composed(factory): ComposedModifierKt.composed with no inspector info. */
    public static androidx.compose.ui.Modifier composed(androidx.compose.ui.Modifier modifier,
            kotlin.jvm.functions.Function3 factory) {
        // NoInspectorInfo gives the layout inspector no name or properties for this modifier.
        // factory takes the modifier, a composer and a changed int, and builds the real modifier
        // when it is composed.
        return androidx.compose.ui.ComposedModifierKt.composed(modifier,
                androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), factory);
    }

    /** foundation's TextFieldCursorHandle(manager): the draggable handle under a text field's cursor. */
    public static void TextFieldCursorHandle(androidx.compose.foundation.text.selection.TextFieldSelectionManager manager, Composer composer,
            int changed) {
        // manager supplies the cursor position and the drag handling, and changed is the caller's
        // mask for manager.
        androidx.compose.foundation.text.CoreTextFieldKt.TextFieldCursorHandle(manager, composer, changed);
    }
}
