package com.zalvania.base.core.di.module;

import javax.inject.Provider;

/** Provides the modules' Retrofit configuration (null when none is set). */
public final class HttpClientFactory {

    public static Provider<ApiModule.RetrofitConfiguration> create(final ApplicationOptions options) {
        return () -> options.retrofitConfiguration;
    }
}
