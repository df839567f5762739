/*
 * Creates a fresh ViewModelRegistry per call; ActivityComponent's DoubleCheck wrapper makes it
 * shared.
 */
package app.di;

import dagger.internal.Provider;
import app.lifecycle.ViewModelRegistry;

public final class SingletonProvider implements Provider {
    @Override
    public final Object get() {
        return new ViewModelRegistry();
    }
}
