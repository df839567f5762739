/*
 * Two static entry points that pass the composer and changed flags, unchanged, straight to
 * MineInfoScreen and MineSettingScreen. They compose nothing of their own.
 */
package app.login.ui;

import androidx.compose.runtime.Composer;

import app.ui.mine.MineInfoScreenKt;
import app.ui.mine.MineSettingScreenKt;

/**
 * The two screens that the activity roots of LoginScreenLambda (ids 5 and 8) draw; the names are
 * the ones the caller uses.
 */
public final class LoginComponents {
    private LoginComponents() {
    }

    /** MineInfoActivity's screen: the profile page. */
    public static void passwordSpacer(Composer composer, int changed) {
        MineInfoScreenKt.MineInfoScreen(composer, changed);
    }

    /** MineSettingActivity's screen: the settings pages. */
    public static void footerSpacer(Composer composer, int changed) {
        MineSettingScreenKt.MineSettingScreen(composer, changed);
    }
}
