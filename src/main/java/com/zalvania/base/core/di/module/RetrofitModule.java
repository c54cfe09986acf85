/*
 * Each get returns a new Retrofit.Builder, so every Retrofit built from it starts with no
 * settings.
 */
package com.zalvania.base.core.di.module;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Provides a fresh Retrofit builder. */
public final class RetrofitModule {

    public static Provider<Retrofit.Builder> create(ApiModule module) {
        return Retrofit.Builder::new;
    }
}
