package l5;

import androidx.compose.ui.Alignment;

/**
 * The Alignment constants (Alignment.Companion), as compiled code reads them.
 */
public final class t_2 {
    private t_2() {
    }

    /** Alignment.TopStart. */
    public static final Alignment m = Alignment.Companion.getTopStart();
}
