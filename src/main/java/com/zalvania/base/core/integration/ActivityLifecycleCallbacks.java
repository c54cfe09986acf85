package com.zalvania.base.core.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalvania.base.frame.base.PageContainer;
import com.zalvania.base.frame.base.PageHost;
import com.zalvania.base.widget.utils.AppUtils;

/**
 * Hands the app component to each frame activity (PageHost) as it is created, and to each frame fragment
 * (PageContainer) of its fragment managers.
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof PageHost) {
            ((PageHost) activity).setAppComponent(AppUtils.getAppComponent(activity));
        }
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                    new FragmentManager.FragmentLifecycleCallbacks() {
                        @Override
                        public void onFragmentPreCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment,
                                                         Bundle savedInstanceState) {
                            if (fragment instanceof PageContainer) {
                                ((PageContainer) fragment).setAppComponent(AppUtils.getAppComponent(activity));
                            }
                        }
                    }, true);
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
