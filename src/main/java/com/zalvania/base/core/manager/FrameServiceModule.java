/*
 * Supplies the frame's activity callbacks through a Provider that builds a new object on every
 * get().
 */
package com.zalvania.base.core.manager;

import android.app.Application;

import com.zalvania.base.cache.Cache2;

import javax.inject.Provider;

/** Provides the frame's activity callbacks. */
public final class FrameServiceModule {

    public static Provider<ActivityLifecycleCallbacks> create(final Provider<Application> application,
                                                             final Provider<Cache2<String, Object>> cacheStore) {
        // Both providers are resolved on every call, and nothing is cached between calls.
        return () -> new ActivityLifecycleCallbacks(application.get(), cacheStore.get());
    }
}
