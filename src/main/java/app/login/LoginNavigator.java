package app.login;

import mine.MineInfoActivityInjector;

/**
 * MineInfoActivity's injector under the name the activity component gives it.
 */
public interface LoginNavigator extends MineInfoActivityInjector {
}
