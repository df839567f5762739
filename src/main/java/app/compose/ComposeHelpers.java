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
}
