/*
 * Forwards restart calls to the main screen composables, passing on only the view model, the
 * composer and the view model's change bits.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.cyrotor.salehousepms.ui.MainViewModel;

import app.ui.main.MainScreensKt;

/**
 * App composables over the main view model, as their restart lambdas (ViewModelLambda cases 2
 * and 3) call them. The originals are lost; each stands for the main page that fits its arguments.
 */
public final class MainPages {
    private MainPages() {
    }

    /** The Home page (the state argument has no counterpart there). */
    public static void HomePage(MainViewModel viewModel, MutableState<?> state, Composer composer, int changed, int defaults) {
        // changed & 0xf keeps the force bit and the three change bits of the first argument, the
        // view model, and drops the bits of the state argument. defaults is passed as 0, so the
        // view model given here is used rather than the default one.
        MainScreensKt.HomePage(viewModel, composer, changed & 0xf, 0);
    }

    /** The main pages in their pager (the callback has no counterpart there). */
    public static void MainPagerScreen(MainViewModel viewModel, kotlin.jvm.functions.Function0<kotlin.Unit> action, Composer composer,
                         int changed, int defaults) {
        MainScreensKt.MainPagerScreen(viewModel, composer, changed & 0xf, 0);
    }
}
