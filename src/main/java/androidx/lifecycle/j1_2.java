package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * The factory that savedStateHandlesVM hands to ViewModelProvider (an anonymous class in
 * lifecycle-viewmodel-savedstate): it creates the SavedStateHandlesVM.
 */
public final class j1_2 implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return (T) new SavedStateHandlesVM();
    }
}
