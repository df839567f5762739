package app.base;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.cyrotor.salehousepms.ui.MainViewModel;
import com.cyrotor.salehousepms.ui.city.CityViewModel;
import com.cyrotor.salehousepms.ui.login.LoginViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ViewModelComponent;
import app.di.ViewModelNames;

/**
 * The app's shared static helpers that R8 had merged into one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }

    /**
     * Hilt's DefaultViewModelFactories.getActivityFactory: the view models that the activity's
     * component names come from a new ViewModelComponent, any other from the default factory.
     */
    public static ViewModelProvider.Factory wrapViewModelFactory(ComponentActivity activity,
                                                                 ViewModelProvider.Factory delegate) {
        ViewModelNames names = (ViewModelNames) ((GeneratedComponentManager<?>) activity).generatedComponent();
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                if (!names.viewModelClassNames().contains(modelClass.getName())) {
                    return delegate.create(modelClass, extras);
                }
                ViewModelComponent component = new ViewModelComponent(names.component,
                        names.activityComponent, SavedStateHandleSupport.createSavedStateHandle(extras));
                app.di.ViewModelProvider provider = modelClass == CityViewModel.class ? component.cityFactory
                        : modelClass == LoginViewModel.class ? component.loginFactory
                        : modelClass == MainViewModel.class ? component.mainFactory : component.mineFactory;
                return (T) provider.get();
            }
        };
    }
}
