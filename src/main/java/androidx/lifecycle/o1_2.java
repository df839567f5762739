package androidx.lifecycle;

/**
 * lifecycle-service's ServiceLifecycleDispatcher.DispatchRunnable: hands one event to the
 * registry, at most once.
 */
public final class o1_2 implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public o1_2(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
