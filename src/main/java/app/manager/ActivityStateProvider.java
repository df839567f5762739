package app.manager;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface ActivityStateProvider {
}
