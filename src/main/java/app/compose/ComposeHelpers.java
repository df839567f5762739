package app.compose;

import androidx.compose.runtime.Composer;

import com.cyrotor.salehousepms.ui.MainViewModel;

import app.base.AppUiUtils;

/**
 * Compose helpers that the navigation code calls with an explicit composer.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The "main" route: the main pages. */
    public static void homeScreen(MainViewModel viewModel, Composer composer, int changed, int defaults) {
        AppUiUtils.MainScreen(viewModel, composer, changed, defaults);
    }

    /**
     * navigation-compose's private SaveableStateProvider(saveableStateHolder, content) of LocalOwnersProvider:
     * the entry's BackStackEntryIdViewModel keys the content's saved state in the holder.
     */
    public static void add(androidx.compose.runtime.saveable.SaveableStateHolder stateHolder,
            @SuppressWarnings("rawtypes") kotlin.jvm.functions.Function2 content,
            Composer composer, int changed) {
        androidx.navigation.compose.BackStackEntryIdViewModel viewModel =
                androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(
                        androidx.navigation.compose.BackStackEntryIdViewModel.class, null, null, null, null,
                        composer, 0, 0x1e);
        viewModel.setSaveableStateHolderRef(new java.lang.ref.WeakReference<>(stateHolder));
        stateHolder.SaveableStateProvider(viewModel.getId(), content, composer, changed & 0x70);
    }

    /** navigation-compose NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content). */
    public static void localOwnersProvider(androidx.navigation.NavBackStackEntry entry,
            androidx.compose.runtime.saveable.SaveableStateHolder stateHolder,
            @SuppressWarnings("rawtypes") kotlin.jvm.functions.Function2 content,
            Composer composer, int changed) {
        androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider(
                entry, stateHolder, content, composer, changed);
    }
}
