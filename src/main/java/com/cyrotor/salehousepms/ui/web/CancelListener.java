/*
 * Dialog cancel handler that tells WebViewActivity to cancel its pending file chooser, passing
 * null as the result.
 */
package com.cyrotor.salehousepms.ui.web;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public CancelListener(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.cancelFileChooser(null);
    }

    public final WebViewActivity activity;
}
