/*
 * Applies a row weight of 1 with fill on; two children weighted this way split the width left over
 * by unweighted children into equal halves.
 */
package columnlayout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * RowScope's modifiers (RowScopeInstance), as compiled layout code calls them.
 */
public final class RowScopeModifiers {
    private RowScopeModifiers() {
    }

    /** RowScope.weight(modifier, 1f): an equal share of the row's remaining width. */
    public static Modifier weight(Modifier modifier) {
        return RowScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
