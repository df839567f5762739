/*
 * View-model-scoped component built from the application component and a SavedStateHandle. It
 * creates four ViewModelProvider factories by index and supplies LoginFactory instances built from
 * the application's cached API and config.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.internal.GeneratedComponent;
import app.config.AppConfig;
import app.lifecycle.BaseViewModelComponent;
import app.network.NetworkApi;
import app.usecase.LoginFactory;

/**
 * View model hierarchy host, taking its dependencies from the application component.
 */
public final class ViewModelComponent implements BaseViewModelComponent, GeneratedComponent {
    public final ApplicationComponent parent;
    public final SavedStateHandle owner;

    public ViewModelComponent(ApplicationComponent parent, ActivityComponent activityComponent,
                              SavedStateHandle owner) {
        this.parent = parent;
        this.owner = owner;
        this.initialize();
    }

    private void initialize() {
        // Indices map to the city, login, main and mine view models in ViewModelProvider's switch;
        // these providers are not cached, so each get builds a new view model.
        this.cityFactory = new ViewModelProvider(parent, this, 0);
        this.loginFactory = new ViewModelProvider(parent, this, 1);
        this.mainFactory = new ViewModelProvider(parent, this, 2);
        this.mineFactory = new ViewModelProvider(parent, this, 3);
    }

    /**
     * Each call makes a new LoginFactory, though its API and config come from cached singletons.
     */
    public final LoginFactory dependencies() {
        return new LoginFactory((NetworkApi) parent.apiProvider.get(), (AppConfig) parent.settingsProvider.get());
    }

    public ViewModelProvider cityFactory;

    public ViewModelProvider loginFactory;

    public ViewModelProvider mainFactory;

    public ViewModelProvider mineFactory;

}
