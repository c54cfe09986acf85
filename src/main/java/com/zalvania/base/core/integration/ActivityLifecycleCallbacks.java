package com.zalvania.base.core.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalvania.base.frame.base.PageHost;
import com.zalvania.base.widget.utils.AppUtils;

/**
 * Hands the app component to each frame activity (PageHost) as it is created.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof PageHost) {
            ((PageHost) activity).setAppComponent(AppUtils.getAppComponent(activity));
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
