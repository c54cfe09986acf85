/*
 * Tracks open activities in creation order. The callbacks from creationCallbacks append each new
 * activity, and onDestroy, called by ActivityLifecycleTracker, first shows the activity to the
 * registered destroy callbacks and then removes it. The last entry is the current activity, and
 * all list access is guarded by this object's monitor.
 */
package com.zalvania.base.util.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalvania.base.dispose.ActivityLifecycleTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's open activities, oldest first. BaseApplication registers it for activity
 * creation; ActivityLifecycleTracker hands it each destroyed activity.
 */
public class ActivityStackManager implements ActivityLifecycleTracker.ActivityDestroyCallback {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    /** Callbacks that put each created activity on the stack. */
    public Application.ActivityLifecycleCallbacks creationCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Locks the manager itself, the same monitor the synchronized methods use, so an
                // add here cannot interleave with onDestroy or finishAll.
                synchronized (ActivityStackManager.this) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            // Left empty because removal happens in onDestroy, which the tracker calls.
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    /** Callbacks told of each destroyed activity; one that answers true is done and dropped. */
    private final List<ActivityLifecycleTracker.ActivityDestroyCallback> destroyCallbacks = new ArrayList<>();

    public synchronized void addDestroyCallback(ActivityLifecycleTracker.ActivityDestroyCallback callback) {
        if (callback != null) {
            destroyCallbacks.add(callback);
        }
    }

    @Override
    public synchronized boolean onDestroy(Activity activity) {
        // Iterates over a copy so a callback can be removed during the loop; a callback that
        // returns false stays for the next destroyed activity.
        for (ActivityLifecycleTracker.ActivityDestroyCallback callback : new ArrayList<>(destroyCallbacks)) {
            if (callback.onDestroy(activity)) {
                destroyCallbacks.remove(callback);
            }
        }
        // True only if the activity was still on the stack; after finishAll the list is already
        // cleared, so this returns false.
        return activities.remove(activity);
    }

    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    /**
     * finish only requests the end, and the activity stays on the stack until its destroy reaches
     * onDestroy.
     */
    public synchronized void finishCurrentActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Finishes every open activity, newest first. */
    public synchronized void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        // The list is cleared at once, before the activities are actually destroyed, so
        // getCurrentActivity returns null straight away.
        activities.clear();
    }
}
