/*
 * Application base that hosts the component manager and injects the shared AppConfig into
 * MyApplication before the platform onCreate runs.
 */
package app.di;

import android.app.Application;

import com.cyrotor.salehousepms.MyApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import app.config.AppConfig;
import app.factory.ApplicationFactory;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager injector = new ApplicationComponentManager(new ApplicationFactory(this));

    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag keeps injection to a single pass; the cast requires the runtime class to be
        // MyApplication, otherwise onCreate throws ClassCastException.
        if (!injected) {
            injected = true;
            ApplicationComponent component = ((ApplicationComponent) generatedComponent());
            ((MyApplication) this).appConfig = (AppConfig) component.settingsProvider.get();
        }
        super.onCreate();
    }
}
