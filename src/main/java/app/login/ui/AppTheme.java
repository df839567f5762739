/*
 * Forwards every argument to ThemedSurface's SurfaceContent, first casting the untyped content to
 * a (Composer, Integer) function. The changed and defaults masks pass through unchanged, so
 * callers must build them the way ThemedSurface reads them.
 */
package app.login.ui;

import androidx.compose.runtime.Composer;

import app.theme.ThemedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app theme as compiled activity roots call it (ThemedSurface.SurfaceContent), with its masks.
 */
public final class AppTheme {
    private AppTheme() {
    }

    @SuppressWarnings("unchecked")
    public static void Content(boolean darkTheme, boolean dynamicColor, Object content, Composer composer,
                               int changed, int defaults) {
        ThemedSurface.INSTANCE.SurfaceContent(darkTheme, dynamicColor,
                (Function2<Composer, Integer, Unit>) content, composer, changed, defaults);
    }
}
