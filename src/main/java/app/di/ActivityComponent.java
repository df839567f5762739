/*
 * Activity-level component that keeps the application component and one lazily created
 * ViewModelRegistry, shared for the component's lifetime.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;
import app.manager.ActivityStateHolder;
import app.manager.ActivityStateProvider;
import app.scope.BaseActivityComponent;

public final class ActivityComponent implements BaseActivityComponent,
        ActivityStateHolder,
        ActivityStateProvider,
        GeneratedComponent {
    public final ApplicationComponent appComponent;
    public final ActivityComponent self = this;

    public ActivityComponent(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
        this.initialize();
    }

    private void initialize() {
        // DoubleCheck caches the first result, so every get on stateProvider returns the same
        // registry, although SingletonProvider itself makes a new one on each call.
        this.stateProvider = DoubleCheck.provider(new SingletonProvider());
    }

    public Provider stateProvider;
}
