/*
 * Hands Java layout code Box's remembered measure policy by passing the current Composer, with 0
 * as the change mask so the runtime compares the alignment and the flag itself.
 */
package columnlayout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Box's measure policy (BoxKt), as compiled layout code calls it.
 */
public final class BoxPolicies {
    private BoxPolicies() {
    }

    /** androidx.compose.foundation.layout.rememberBoxMeasurePolicy(alignment, propagateMinConstraints). */
    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, 0);
    }
}
