/*
 * Lazily builds and caches the dependency component for one activity from the application's
 * component; the Application must implement GeneratedComponentManager, or the cast throws.
 */
package managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ActivityComponent;
import app.di.ApplicationComponent;
import app.di.ViewModelNames;

/**
 * Hilt's activity component manager: builds the activity's component from the application's.
 */
public final class ActivityComponentHolder implements GeneratedComponentManager<Object> {
    public final Activity activity;
    private volatile Object component;

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the volatile field publishes the finished component to other
        // threads, and the second check inside the lock keeps two threads from both building one.
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    ApplicationComponent app = (ApplicationComponent)
                            ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
                    component = new ViewModelNames(app, new ActivityComponent(app));
                }
            }
        }
        return component;
    }
}
