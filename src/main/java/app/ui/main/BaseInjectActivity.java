/*
 * Lazily builds one ActivityComponentHolder per activity and uses it to supply the generated
 * component for injection. The constructor registers a ContextAvailableCallback tagged from the
 * mode. injectActivity fetches the component once, guarded by the injected flag.
 * getComponentManager uses double-checked locking on componentLock with a volatile field, so one
 * holder is created per instance. The mode (0, 1 or other) only changes the callback tag and the
 * casts in injectActivity; every other branch does the same work.
 */
package app.ui.main;

import androidx.lifecycle.ViewModelProvider;

import app.base.AppUiUtils;
import app.core.ContextAvailableCallback;
import androidx.activity.ComponentActivity;

import com.cyrotor.salehousepms.ui.MainActivity;
import com.cyrotor.salehousepms.ui.mine.MineInfoActivity;
import com.cyrotor.salehousepms.ui.mine.MineSettingActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import managers.ActivityComponentHolder;

import mine.MineInfoActivityInjector;
import mine.MineSettingActivityInjector;

public abstract class BaseInjectActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
    /**
     * Monitor for the creation step in getComponentManager; it is final, so every thread locks the
     * same object.
     */
    public final Object componentLock;
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built holder.
     */
    public volatile ActivityComponentHolder componentManager;
    /**
     * Becomes true on the first injectActivity call, and later calls then skip the component
     * lookup.
     */
    public boolean injected;
    // 0: MainActivity, 1: MineInfoActivity, otherwise MineSettingActivity
    public final int mode;

    public BaseInjectActivity(int i) {
        this.componentLock = new Object();
        this.injected = false;
        // Must be assigned before inject() runs, because inject switches on it; read earlier, the
        // final int would still be 0 and every instance would take the MainActivity branch.
        this.mode = i;
        switch (i) {
            case 0:
                inject();
                break;
            case 1:
                inject();
                break;
            default:
                inject();
                break;
        }
    }

    /**
     * Tags the callback with mode + 1: mode 0 gives 1, mode 1 gives 2, and any other mode gives 3.
     */
    public final void inject() {
        switch (this.mode) {
            case 0:
                addOnContextAvailableListener(new ContextAvailableCallback(this, 1));
                break;
            case 1:
                addOnContextAvailableListener(new ContextAvailableCallback(this, 2));
                break;
            default:
                addOnContextAvailableListener(new ContextAvailableCallback(this, 3));
                break;
        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.mode) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.mode) {
            case 0:
                return AppUiUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return AppUiUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return AppUiUtils.wrapViewModelFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * The first null check skips the lock once the holder exists. The second check, inside the
     * lock, stops two threads that both saw null from each building a holder.
     */
    public final ActivityComponentHolder getComponentManager() {
        switch (this.mode) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }

                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }

                return this.componentManager;

            default:
                if (this.componentManager == null) {
                    synchronized (this.componentLock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }

                return this.componentManager;
        }
    }

    /**
     * getComponentManager calls this under componentLock. Each call builds a new holder, so
     * calling it directly would bypass the cached one.
     */
    public final ActivityComponentHolder createComponentManager() {
        switch (this.mode) {
            case 0:
                return new ActivityComponentHolder(this);
            case 1:
                return new ActivityComponentHolder(this);
            default:
                return new ActivityComponentHolder(this);
        }
    }

    /**
     * Runs at most once per instance because injected is set before the component is fetched. The
     * casts throw ClassCastException if the mode does not match the activity's real class or its
     * component type.
     */
    public final void injectActivity() {
        switch (this.mode) {
            case 0: {
                if (!this.injected) {
                    this.injected = true;
                    MainActivityInjector component = (MainActivityInjector) this.generatedComponent();
                    MainActivity activity = (MainActivity) this;
                    // getClass() here throws NullPointerException if the component is null.
                    component.getClass();
                }
                return;
            }
            case 1: {
                if (!this.injected) {
                    this.injected = true;
                    MineInfoActivityInjector component = (MineInfoActivityInjector) this.generatedComponent();
                    MineInfoActivity activity = (MineInfoActivity) this;
                    component.getClass();
                }
                return;
            }
            default: {
                if (!this.injected) {
                    this.injected = true;
                    MineSettingActivityInjector component = (MineSettingActivityInjector) this.generatedComponent();
                    MineSettingActivity activity = (MineSettingActivity) this;
                    component.getClass();
                }
                return;
            }
        }
    }
}
