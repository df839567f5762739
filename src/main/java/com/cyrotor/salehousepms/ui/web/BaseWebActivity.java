/*
 * Activity base for the web screens that lazily creates one ActivityComponentManager per activity
 * and routes default view model creation through AppUiUtils.
 */
package com.cyrotor.salehousepms.ui.web;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.AppUiUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import app.core.OnContextAvailableListener;
import app.manager.ActivityComponentManager;

public abstract class BaseWebActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * volatile is what lets the double-checked creation publish a fully built manager to other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseWebActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.addOnContextAvailableListener(new OnContextAvailableListener(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        // create the component manager once, guarded by double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this activity and the platform's default factory to AppUiUtils and returns
        // whatever factory it builds.
        return AppUiUtils.wrapViewModelStore(this, super.getDefaultViewModelProviderFactory());
    }
}
