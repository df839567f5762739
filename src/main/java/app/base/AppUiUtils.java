package app.base;

/**
 * The app's shared static helpers that R8 had merged into one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }

    // TextStyle resolveDefaults(style, direction) (Compose ui-text).
    public static androidx.compose.ui.text.TextStyle resolveStyle(androidx.compose.ui.text.TextStyle style,
            androidx.compose.ui.unit.LayoutDirection direction) {
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, direction);
    }
}
