package app.ui.main;

/**
 * MainActivity's injector under the name the activity component gives it.
 */
public interface MainNavigator extends MainActivityInjector {
}
