package com.cyrotor.salehousepms.ui.web;

import androidx.appcompat.app.a_2;
import androidx.lifecycle.s1_2;

import app.base.AppUiUtils;
import app.component.GeneratedComponentHost;
import app.core.OnContextAvailableListener;
import app.manager.ActivityComponentManager;

public abstract class BaseWebActivity extends a_2 implements GeneratedComponentHost {

    /**
     * This is volatile so a thread seeing it non-null outside the lock also sees a fully built
     * manager. The double check relies on this.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseWebActivity() {
        this.k(new OnContextAvailableListener(this, 4));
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
    public final s1_2 e() {
        return AppUiUtils.wrapViewModelStore(this, super.e());
    }
}
