package com.zalvania.base.core.manager;

import android.app.Application;

import com.zalvania.base.cache.Cache2;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the Retrofit services of the app component's client, one per interface.
 */
public class ApplicationFactory {

    private final Provider<Retrofit> retrofit;

    public ApplicationFactory(Application application, Provider<Retrofit> retrofit, Cache2.CacheFactory cacheFactory) {
        this.retrofit = retrofit;
    }

    public <T> T obtainRetrofitService(Class<T> service) {
        return retrofit.get().create(service);
    }
}
