/*
 * Keeps the host activity and an HTTP request manager for subclasses; attach must run before
 * release, which releases that manager and drops the activity reference.
 */
package com.dorbelia.mobile.controller;

import android.app.Activity;

import com.zalvania.base.common.BaseCallback;
import com.zalvania.base.http.HttpRequestManager;

public class ControllerBase {

    protected Activity activity;
    protected HttpRequestManager requestManager;

    public void release() {
        requestManager.release();
        this.activity = null;
    }

    public void attach(Activity activity, BaseCallback listener) {
        this.activity = activity;
        requestManager = HttpRequestManager.create();
        requestManager.attach(activity);
    }

}
