/*
 * Supplies ApplicationFactory instances through a Provider, building a new one on each get().
 */
package com.zalvania.base.core.manager;

import android.app.Application;

import com.zalvania.base.cache.Cache2;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Provides the ApplicationFactory. */
public final class ApplicationFactoryModule {

    public static Provider<ApplicationFactory> create(final Provider<Application> application, final Provider<Retrofit> retrofit,
                                                      final Provider<Cache2.CacheFactory> cacheFactory) {
        // The application and cache factory are resolved here, but the retrofit provider is passed
        // on, so each service request calls its get().
        return () -> new ApplicationFactory(application.get(), retrofit, cacheFactory.get());
    }
}
