package com.zalvania.base.core.manager;

import android.app.Application;

import com.zalvania.base.cache.Cache2;

/**
 * The frame's activity callbacks as the app component builds them.
 */
public class ActivityLifecycleCallbacks extends com.zalvania.base.core.integration.ActivityLifecycleCallbacks {

    public ActivityLifecycleCallbacks(Application application, Cache2<String, Object> cacheStore) {
    }
}
