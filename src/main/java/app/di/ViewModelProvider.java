/*
 * Builds one of four view models by index for ViewModelComponent, wiring each with the
 * SavedStateHandle and services from the application component. Nothing is cached here, so every
 * get yields a new view model.
 */
package app.di;

import com.cyrotor.salehousepms.ui.MainViewModel;
import com.cyrotor.salehousepms.ui.city.CityViewModel;
import com.cyrotor.salehousepms.ui.login.LoginViewModel;
import com.cyrotor.salehousepms.ui.mine.MineViewModel;

import app.config.AppConfig;
import dagger.internal.Provider;
import app.network.NetworkApi;
import app.usecase.ActivitySetupViewModelFactory;
import app.usecase.LoginUseCase;
import app.usecase.MainViewModelFactory;

public final class ViewModelProvider implements Provider {
    public final ApplicationComponent component;

    public final ViewModelComponent parent;

    public ViewModelProvider(ApplicationComponent component, ViewModelComponent parent,
                             int viewModelIndex) {
        this.component = component;
        this.parent = parent;
        this.viewModelIndex = viewModelIndex;

    }

    public final int viewModelIndex;

    @Override
    public final Object get() {
        // When ViewModelComponent creates this provider, component and parent.parent are the same
        // ApplicationComponent, so both paths hand out the same cached API and config.
        return switch (viewModelIndex) {
            case 0 -> new CityViewModel(parent.owner, (NetworkApi) component.apiProvider.get(), (AppConfig) component.settingsProvider.get());
            // dependencies() is called twice here, so the view model and the use case get separate
            // LoginFactory objects over the same API and config.
            case 1 -> new LoginViewModel(parent.owner, parent.dependencies(), new LoginUseCase((NetworkApi) parent.parent.apiProvider.get(), (AppConfig) parent.parent.settingsProvider.get(), parent.dependencies()));
            case 2 -> new MainViewModel(parent.owner, parent.dependencies(),
                    new MainViewModelFactory((NetworkApi) parent.parent.apiProvider.get(), (AppConfig) parent.parent.settingsProvider.get()),
                    new ActivitySetupViewModelFactory((NetworkApi) parent.parent.apiProvider.get(), (AppConfig) parent.parent.settingsProvider.get()),
                    (AppConfig) component.settingsProvider.get()
            );
            case 3 -> new MineViewModel(parent.dependencies());
            // Indices outside 0 to 3 throw an AssertionError carrying the index.
            default -> throw new AssertionError(viewModelIndex);
        };
    }
}
