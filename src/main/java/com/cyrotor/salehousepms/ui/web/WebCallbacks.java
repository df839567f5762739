/*
 * Mutable holders for the actions JsBridge runs when the page requests them.
 */
package com.cyrotor.salehousepms.ui.web;

import app.functions.Producer;

public final class WebCallbacks {
    public Producer closePageAction;

    public Producer tokenExpiredAction;
}
