/*
 * Holds the Application it is built with in a public final field.
 */
package app.net;

import android.app.Application;

/**
 * Hilt's application context module.
 */
public final class AppModule {
    public final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
