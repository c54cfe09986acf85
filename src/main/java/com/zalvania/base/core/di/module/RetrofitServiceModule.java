/*
 * Each get returns a new OkHttpClient.Builder with OkHttp's defaults rather than a shared one.
 */
package com.zalvania.base.core.di.module;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Provides a fresh OkHttp builder. */
public final class RetrofitServiceModule {

    public static Provider<OkHttpClient.Builder> create(ApiModule module) {
        return OkHttpClient.Builder::new;
    }
}
