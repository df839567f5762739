/*
 * Ignores both the requested class and the creation extras. Every create call returns a new
 * SavedStateHandlesVM, cast unchecked to the type the provider asked for.
 */
package app.factory;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The factory that savedStateHandlesVM hands to ViewModelProvider (an anonymous class in
 * lifecycle-viewmodel-savedstate): it creates the SavedStateHandlesVM.
 */
public final class SavedStateHandlesFactory implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) new SavedStateHandlesVM();
    }
}
