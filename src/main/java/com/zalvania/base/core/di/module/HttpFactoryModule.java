package com.zalvania.base.core.di.module;

import javax.inject.Provider;

/** Provides the modules' Gson configuration (null when none is set). */
public final class HttpFactoryModule {

    public static Provider<AppModule.GsonConfiguration> create(final ApplicationOptions options) {
        return () -> options.gsonConfiguration;
    }
}
