/*
 * Acts as a context-available listener that calls the activity's injectActivity once its context
 * is ready. Every kind value takes this same path.
 */
package app.core;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.ui.main.BaseInjectActivity;

/**
 * Injects the activity once its context is available; kinds 1, 2 and 3 serve the three modes of
 * BaseInjectActivity alike.
 */
public final class ContextAvailableCallback implements OnContextAvailableListener {
    public final BaseInjectActivity activity;
    public final int kind;

    public ContextAvailableCallback(BaseInjectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
