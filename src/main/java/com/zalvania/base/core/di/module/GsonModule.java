/*
 * Builds a fresh Gson on each get from a new GsonBuilder, letting the optional configuration
 * adjust the builder first.
 */
package com.zalvania.base.core.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

/** Provides the app's Gson, adjusted by the modules' configuration. */
public final class GsonModule {

    public static Provider<Gson> create(AppModule module, final Provider<Application> application,
                                        final Provider<AppModule.GsonConfiguration> configuration) {
        return () -> {
            GsonBuilder builder = new GsonBuilder();
            // The configuration provider may return null, as HttpFactoryModule's does when no Gson
            // configuration was set, and then plain Gson defaults apply.
            if (configuration.get() != null) {
                configuration.get().configGson(application.get(), builder);
            }
            return builder.create();
        };
    }
}
