/*
 * Gives Java layout code the Row measure policy for a horizontal arrangement and vertical
 * alignment through the current Composer; the change mask 0 makes the runtime compare both
 * arguments itself before reusing the remembered policy.
 */
package columnlayout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Row's measure policy (RowKt), as compiled layout code calls it.
 */
public final class RowPolicies {
    private RowPolicies() {
    }

    /** androidx.compose.foundation.layout.rowMeasurePolicy(horizontalArrangement, verticalAlignment). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
                                  Composer composer) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0);
    }
}
