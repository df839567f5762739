package app.di;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface ApplicationInjector {
}
