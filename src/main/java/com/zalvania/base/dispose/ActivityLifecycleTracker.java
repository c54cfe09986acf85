/*
 * Application-wide lifecycle listener that keeps the component and context helpers in step with
 * the screens. It attaches each new activity to ComponentManager and makes the resumed activity
 * current in AppContextHolder. On destroy it notifies the optional callback first, then detaches
 * from ComponentManager and drops the activity's ComponentRegistry entry.
 */
package com.zalvania.base.dispose;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalvania.base.component.ComponentManager;
import com.zalvania.base.component.ComponentRegistry;
import com.zalvania.base.widget.utils.LogUtils;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private ActivityDestroyCallback destroyListener;

    public ActivityLifecycleTracker(ActivityDestroyCallback listener){
        this.destroyListener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ComponentManager.getInstance().attachActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtils.logInfo(">>> onActivityResumed = "+activity.getClass().getSimpleName());
        AppContextHolder.getInstance().attach(activity);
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


    @Override
    public void onActivityDestroyed(Activity activity) {
        if(destroyListener != null){
            // The boolean that onDestroy returns is not read; the cleanup below runs either way.
            destroyListener.onDestroy(activity);
        }
        ComponentManager.getInstance().detachActivity();
        // Class.getName gives the binary name, so a nested activity class is keyed with '$' where
        // getCanonicalName would use '.'.
        String canonicalName = activity.getClass().getName();
        ComponentRegistry.getInstance().removeComponent(canonicalName);
    }

    public interface ActivityDestroyCallback{
        boolean onDestroy(Activity activity);
    }
}
