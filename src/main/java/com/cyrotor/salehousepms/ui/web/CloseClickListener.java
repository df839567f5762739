/*
 * Click handler that finishes the given WebViewActivity, which closes the screen.
 */
package com.cyrotor.salehousepms.ui.web;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public CloseClickListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    public final WebViewActivity activity;
}
