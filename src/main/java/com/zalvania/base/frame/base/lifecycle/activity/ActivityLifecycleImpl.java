/*
 * Lifecycle delegate for an activity. On create it registers the activity on the event bus, gives
 * it the app component and adds its page modules as observers of the activity's lifecycle. On
 * destroy it unregisters the activity and drops its references. Every host-specific step runs only
 * when the activity implements PageHost; the other callbacks are empty.
 */
package com.zalvania.base.frame.base.lifecycle.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.frame.base.Page;
import com.zalvania.base.frame.base.PageHost;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.EventBusHelper;

import java.util.Map;

public class ActivityLifecycleImpl implements ActivityLifecycle {

    private Activity activity;
    private PageHost host;
    private Map<String, Page> modules;

    /**
     * host stays null for activities that are not PageHost, which turns off bus registration,
     * component handoff and page observation.
     */
    public ActivityLifecycleImpl(Activity activity) {
        this.activity = activity;
        if (activity instanceof PageHost) {
            this.host = (PageHost) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (host != null) {
            EventBusHelper.getInstance().register(activity);
        }

        AppComponent appComponent = AppUtils.getAppComponent(activity);
        if (host != null) {
            host.setAppComponent(appComponent);
            this.modules = host.getPages();
        }
        // 将实现了 LifecycleObserver 的页面模块交给宿主的 Lifecycle
        if (activity != null && activity instanceof LifecycleOwner && modules != null && modules.size() != 0) {
            for (Map.Entry<String, Page> entry : modules.entrySet()) {
                Page value = entry.getValue();
                if (value instanceof LifecycleObserver) {
                    ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleObserver) value);
                }
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Uses the same host check as onCreate, so only activities that were registered get
        // unregistered; modules is not cleared.
        if (host != null) {
            EventBusHelper.getInstance().unregister(activity);
        }
        this.activity = null;
        this.host = null;
    }
}
