/*
 * Wraps one lifecycle event in a Runnable so it can be posted. The registry receives the event on
 * the first run, and later runs do nothing.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

/**
 * lifecycle-service's ServiceLifecycleDispatcher.DispatchRunnable: hands one event to the
 * registry, at most once.
 */
public final class DispatchRunnable implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        // The flag is set only after handleLifecycleEvent returns, so if that call throws, the
        // next run tries the event again.
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
