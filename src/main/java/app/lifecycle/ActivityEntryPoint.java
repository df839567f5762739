/*
 * One accessor that returns the view model class names as a set.
 */
package app.lifecycle;

/**
 * Hilt's activity entry point: the view model names that the activity's factory serves.
 */
public interface ActivityEntryPoint {
    java.util.Set<String> viewModelClassNames();
}
