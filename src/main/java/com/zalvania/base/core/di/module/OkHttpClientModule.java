/*
 * Builds the OkHttp client from a builder supplied by its provider, handing the builder to the
 * optional configuration before building.
 */
package com.zalvania.base.core.di.module;

import android.app.Application;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Provides the OkHttp client, adjusted by the modules' configuration. */
public final class OkHttpClientModule {

    public static Provider<OkHttpClient> create(ApiModule module, final Provider<Application> application,
                                                final Provider<ApiModule.OkHttpConfiguration> configuration,
                                                final Provider<OkHttpClient.Builder> builder) {
        return () -> {
            // When the builder provider returns a new builder on each get, as
            // RetrofitServiceModule's does, every client starts from OkHttp's defaults.
            OkHttpClient.Builder clientBuilder = builder.get();
            // Skipped when the configuration is null, which is what OkHttpBuilderModule yields
            // when none was set.
            if (configuration.get() != null) {
                configuration.get().configOkhttp(application.get(), clientBuilder);
            }
            return clientBuilder.build();
        };
    }
}
