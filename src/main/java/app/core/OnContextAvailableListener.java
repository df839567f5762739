/*
 * Acts as the context-available listener of the web activity. On the first call it marks the
 * activity injected and asks for its generated component. Every kind, known or not, takes the same
 * branch, so owner must be a BaseWebActivity.
 */
package app.core;

import android.content.Context;

import com.cyrotor.salehousepms.ui.web.BaseWebActivity;

/**
 * The activities' "context available" step. kind 4: the web activity's one-time inject, which has
 * nothing to set (the page injects no fields), so it only marks the activity injected and makes
 * sure its component exists.
 */
public final class OnContextAvailableListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public OnContextAvailableListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (kind) {
            case 4:
            default:
                BaseWebActivity activity = (BaseWebActivity) owner;
                // Because of the flag, every callback after the first does nothing.
                if (!activity.injected) {
                    activity.injected = true;
                    activity.generatedComponent();
                }
        }
    }
}
