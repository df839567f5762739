/*
 * A static holder that cannot be instantiated. Its methods forward composable calls, with the
 * composer and the changed and default words, to the app's screen functions unchanged; one entry
 * has an empty body.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.cyrotor.salehousepms.ui.MainViewModel;
import com.cyrotor.salehousepms.ui.login.LoginViewModel;

import app.base.AppUiUtils;
import app.ui.mine.MineSettingScreenKt;

/**
 * App composables, in one holder with Material3 pieces, as their restart lambdas
 * (ContainerLambda cases 8 and 9, ViewModelLambda case 4) call them.
 */
public final class AppScreens {
    /**
     * The private constructor keeps the holder from being instantiated.
     */
    private AppScreens() {
    }

    /** The login screen over its two view models. */
    public static void loginScreen(LoginViewModel viewModel, MainViewModel mainViewModel, Composer composer, int changed,
                         int defaults) {
        // changed and defaults pass through untouched, so their bits follow loginScreen's own
        // parameter order.
        AppUiUtils.loginScreen(viewModel, mainViewModel, composer, changed, defaults);
    }

    /** A page over the settings' navigation controller: the settings menu. */
    public static void settingMenuPage(NavHostController navController, Composer composer, int changed) {
        // There is no defaults word, so every argument is required.
        MineSettingScreenKt.SettingMenuPage(navController, composer, changed);
    }

    /** An unidentified composable over one callback; nothing in the app draws it, so it draws nothing. */
    public static void callbackContent(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, Composer composer, int changed) {
    }
}
