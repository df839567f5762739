/*
 * Gives Hilt's application component manager a component on each get call. Each component is built
 * from an AppModule over the stored application and a fresh NetworkModule.
 */
package app.factory;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;

import app.di.ApplicationComponent;
import app.net.AppModule;
import app.network.NetworkModule;

/**
 * Builds the application component for Hilt's ApplicationComponentManager.
 */
public final class ApplicationFactory implements ComponentSupplier {
    public final Application application;

    public ApplicationFactory(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ApplicationComponent(new AppModule(application), new NetworkModule());
    }
}
