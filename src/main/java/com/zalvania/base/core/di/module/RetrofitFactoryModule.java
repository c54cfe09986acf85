/*
 * On each get, takes a Retrofit builder and sets the base address, a client that runs on the
 * supplied dispatcher, the RxJava2 call adapter and the Gson converter, then lets the optional
 * configuration change any of these before building.
 */
package com.zalvania.base.core.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.zalvania.base.http.GsonConverterFactory;

import javax.inject.Provider;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Provides Retrofit on the shared client and Gson. As with ApiClient, every call names its
 * absolute address, so the base address is a placeholder.
 */
public final class RetrofitFactoryModule {

    public static Provider<Retrofit> create(ApiModule module, final Provider<Application> application,
                                            final Provider<ApiModule.RetrofitConfiguration> configuration,
                                            final Provider<Retrofit.Builder> builder,
                                            final Provider<OkHttpClient> client,
                                            final Provider<Dispatcher> dispatcher,
                                            final Provider<Gson> gson) {
        return () -> {
            Retrofit.Builder retrofitBuilder = builder.get()
                    .baseUrl("https://www.app.example/")
                    .client(client.get().newBuilder().dispatcher(dispatcher.get()).build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson.get()));
            // The configuration runs after the defaults, so it can replace them or add to them; a
            // null configuration keeps the defaults as set.
            if (configuration.get() != null) {
                configuration.get().configRetrofit(application.get(), retrofitBuilder);
            }
            return retrofitBuilder.build();
        };
    }
}
