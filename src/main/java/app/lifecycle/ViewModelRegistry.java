package app.lifecycle;

/**
 * Hilt's retained lifecycle of an activity's component.
 */
public final class ViewModelRegistry {
}
