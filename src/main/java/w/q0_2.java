package w;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/**
 * RowScope's modifiers (RowScopeInstance), as compiled layout code calls them.
 */
public final class q0_2 {
    private q0_2() {
    }

    /** RowScope.weight(modifier, 1f): an equal share of the row's remaining width. */
    public static Modifier a(Modifier modifier) {
        return RowScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
