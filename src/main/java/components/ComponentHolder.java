package components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's component holder, as the injected activities implement it.
 */
public interface ComponentHolder extends GeneratedComponentManager<Object> {
}
