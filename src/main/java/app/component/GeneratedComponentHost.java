package app.component;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's component holder: the application or activity that owns a generated component.
 */
public interface GeneratedComponentHost extends GeneratedComponentManager<Object> {
}
