/*
 * Hands an activity the application's dependency component by asking the activity's application
 * for its own component, and rejects an application that does not manage one.
 */
package app.manager;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The component holder of an activity built on BaseWebActivity (Hilt's ActivityComponentManager).
 * The web page injects nothing, so its component is the application's.
 */
public final class ActivityComponentManager {
    public final Activity activity;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public Object generatedComponent() {
        Application application = activity.getApplication();
        // Fails with the application's class in the message rather than with a ClassCastException
        // at the cast below.
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("The activity must be attached to an application that holds the component. Found: "
                    + application.getClass());
        }
        return ((GeneratedComponentManager<?>) application).generatedComponent();
    }
}
