package app.base;

/**
 * The app's shared static helpers that R8 had merged into one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }
}
