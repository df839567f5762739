/*
 * Object exposed to page JavaScript whose two methods look up the current callback in WebCallbacks
 * at call time, so a later reassignment takes effect and a null callback does nothing.
 */
package com.cyrotor.salehousepms.ui.web;

import android.webkit.JavascriptInterface;

import app.functions.Producer;

public final class JsBridge {
    public final WebCallbacks callbacks;

    @JavascriptInterface
    public final void jsCall_closePage() {
        Producer closePageAction = callbacks.closePageAction;
        if (closePageAction != null) {
            closePageAction.invoke();
        }
    }

    @JavascriptInterface
    public final void jsCall_tokenExpired() {
        Producer tokenExpiredAction = callbacks.tokenExpiredAction;
        if (tokenExpiredAction != null) {
            tokenExpiredAction.invoke();
        }
    }

    public JsBridge(WebCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
