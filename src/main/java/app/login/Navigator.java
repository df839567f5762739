package app.login;

import mine.MineSettingActivityInjector;

/**
 * MineSettingActivity's injector under the name the activity component gives it.
 */
public interface Navigator extends MineSettingActivityInjector {
}
