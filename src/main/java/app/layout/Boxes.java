/*
 * Forwards to foundation's Box overload without content through its Java-visible BoxKt class,
 * passing the caller's modifier, composer and changed flags unchanged.
 */
package app.layout;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * foundation's Box as compiled code calls it.
 */
public final class Boxes {
    private Boxes() {
    }

    /** Box(modifier): the overload without content. */
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }
}
