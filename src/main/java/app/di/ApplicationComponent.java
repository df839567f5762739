/*
 * Application-wide component that owns the modules and four cached providers built by
 * ServiceProvider. The API provider pulls the REST client, which pulls the HTTP client, so each
 * dependency is created once, on first demand.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.manager.ApplicationComponentBase;
import app.net.AppModule;
import app.network.NetworkModule;

/**
 * Hosting dependencies of the component.
 */
public final class ApplicationComponent implements ApplicationInjector, ApplicationComponentBase, GeneratedComponent {
    public final AppModule appModule;
    public final NetworkModule networkModule;
    public final ApplicationComponent self = this;

    public ApplicationComponent(AppModule appModule, NetworkModule networkModule) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        this.initialize();
    }

    private void initialize() {
        // The index selects what ServiceProvider builds: 0 is the config, 3 the HTTP client, 2 the
        // REST client and 1 the API. All four fields must be set before any get, because indices 1
        // and 2 read the other fields.
        this.settingsProvider = DoubleCheck.provider(new ServiceProvider(this, 0));
        this.httpClientProvider = DoubleCheck.provider(new ServiceProvider(this, 3));
        this.retrofitProvider = DoubleCheck.provider(new ServiceProvider(this, 2));
        this.apiProvider = DoubleCheck.provider(new ServiceProvider(this, 1));
    }

    public Provider settingsProvider;

    public Provider httpClientProvider;

    public Provider retrofitProvider;

    public Provider apiProvider;

}
