/*
 * Exposes Compose runtime's updateChangedFlags as a static Java call, for restart lambdas passing
 * their $changed bits on.
 */
package intrinsics;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose's restart-flag check as compiled code calls it.
 */
public final class Checks {
    private Checks() {
    }

    /** compose-runtime updateChangedFlags: the $changed mask a restart lambda passes on. */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
