package app.component;

/**
 * Something that owns a dependency component (Hilt's GeneratedComponentManager): the application
 * and the activities built on it.
 */
public interface GeneratedComponentHost {
    Object generatedComponent();
}
