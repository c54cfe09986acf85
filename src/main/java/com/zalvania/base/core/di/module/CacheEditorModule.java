package com.zalvania.base.core.di.module;

import android.app.Application;

import com.zalvania.base.cache.Cache2;
import com.zalvania.base.cache.LruResourceCache;

import javax.inject.Provider;

/** Provides the factory of in-memory caches: the modules' one, else LRU caches sized for the device. */
public final class CacheEditorModule {

    public static Provider<Cache2.CacheFactory> create(final ApplicationOptions options, final Provider<Application> application) {
        return () -> options.cacheFactory != null ? options.cacheFactory
                : calculator -> new LruResourceCache<>(calculator.calculateCacheSize(application.get()));
    }
}
