/*
 * Provides a cache of String keys to Object values, created by the supplied cache factory with the
 * size rule MemorySizeCalculator.HIGH_LIMIT_500_FRACTION_005.
 */
package com.zalvania.base.core.di.module;

import com.zalvania.base.cache.Cache2;
import com.zalvania.base.cache.MemorySizeCalculator;

import javax.inject.Provider;

/** Provides the app-wide cache store. */
public final class CacheStoreModule {

    @SuppressWarnings("unchecked")
    public static Provider<Cache2<String, Object>> create(AppModule module, final Provider<Cache2.CacheFactory> factory) {
        // Each get creates a new cache, and the unchecked cast takes the factory's result to have
        // String keys and Object values.
        return () -> (Cache2<String, Object>) factory.get().create(MemorySizeCalculator.HIGH_LIMIT_500_FRACTION_005);
    }
}
