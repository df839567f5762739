package app.scope;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface BaseActivityComponent {
}
