package app.lifecycle;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface ViewModelInstaller {
}
