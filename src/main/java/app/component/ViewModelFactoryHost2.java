package app.component;

/**
 * A Hilt component interface; its members are generated away.
 */
public interface ViewModelFactoryHost2 {
}
