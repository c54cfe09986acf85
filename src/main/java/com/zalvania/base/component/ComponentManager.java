/*
 * A single process-wide holder of the current activity, kept behind a WeakReference so that
 * holding it does not stop the activity from being garbage collected.
 */
package com.zalvania.base.component;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity that components of the current screen attach to.
 */
public class ComponentManager {

    private static final ComponentManager INSTANCE = new ComponentManager();

    /**
     * Starts as an empty reference, so reading it before attachActivity yields null.
     */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void detachActivity() {
        this.activity = new WeakReference<>(null);
    }
}
