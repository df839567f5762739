package app.base;

/**
 * The app's shared static helpers that R8 had merged into one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }

    // Coil's default memory cache lazy (MemoryCache.Builder(context).build()); Coil is not in the build: an LruCache stands in.
    public static Object loadForContext(android.content.Context context) {
        return new android.util.LruCache<Object, Object>(100);
    }

    // compose-ui colorResource(id): the color as a packed long.
    public static long colorResource(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
