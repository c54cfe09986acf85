/*
 * Holds an activity and, when enabled, an HttpRequestManager attached to it. start stores a
 * non-null callback, or enables the helper when none is given, and then attaches. detach releases
 * any client and drops the activity.
 */
package com.zalvania.base.component.update;

import android.app.Activity;

import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.UpdateCallback;

public class UpdateHelper {
    protected Activity activity;
    protected UpdateCallback callback = null;
    protected HttpRequestManager client;
    protected String url = null;
    private boolean enabled = false;

    public UpdateHelper() {
    }

    /**
     * A client is created only if enabled was set before this call; each attach while enabled
     * creates a new one.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        if (enabled) {
            client = HttpRequestManager.create();
            client.attach(activity);
        }
    }

    public void detach() {
        if (client != null) {
            // The client reference is kept after release.
            client.release();
        }
        this.activity = null;
    }

    /**
     * When a callback is given, enabled keeps its earlier value, so no client is created unless
     * setEnabled(true) was called first.
     */
    public void start(Activity activity,UpdateCallback callback) {
        if (callback != null) {
            this.callback = callback;
        } else {
            setEnabled(true);
        }
        attach(activity);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
