package w;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * RowScope's modifiers, as compiled layout code calls them (R8's name for RowScopeInstance).
 */
public final class q0_2 {
    private q0_2() {
    }

    /** RowScope.weight(modifier, 1f): an equal share of the row's remaining width. */
    public static Modifier a(Modifier modifier) {
        return RowScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
