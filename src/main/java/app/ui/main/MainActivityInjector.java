package app.ui.main;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface MainActivityInjector {
}
