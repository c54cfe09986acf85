package com.zalvania.base.core.di.module;

import javax.inject.Provider;

/** Provides the modules' OkHttp configuration (null when none is set). */
public final class OkHttpBuilderModule {

    public static Provider<ApiModule.OkHttpConfiguration> create(final ApplicationOptions options) {
        return () -> options.okHttpConfiguration;
    }
}
