/*
 * Gives Java layout code the Column measure policy for a vertical arrangement and horizontal
 * alignment, obtained through the current Composer with a change mask of 0, so the runtime itself
 * compares both arguments against the last composition.
 */
package columnlayout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Column's measure policy for compiled code.
 */
public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    /** androidx.compose.foundation.layout.columnMeasurePolicy(arrangement, alignment). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
                                                    Alignment.Horizontal horizontalAlignment, Composer composer) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
    }
}
