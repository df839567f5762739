package app.base;

/**
 * The app's shared static helpers that R8 had merged into one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }

    // Hilt's DefaultViewModelFactories.getActivityFactory(activity, delegate): the web activity has no
    // injected view models, so its default factory is kept.
    public static androidx.lifecycle.ViewModelProvider.Factory wrapViewModelStore(
            androidx.activity.ComponentActivity activity, androidx.lifecycle.ViewModelProvider.Factory delegate) {
        return delegate;
    }

    // kotlin.collections.arrayListOf(vararg elements)
    public static <T> java.util.ArrayList<T> arrayListOf(T[] elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }
}
