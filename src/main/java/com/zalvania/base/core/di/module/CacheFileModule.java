package com.zalvania.base.core.di.module;

import android.app.Application;

import java.io.File;

import javax.inject.Provider;

/** Provides the cache directory: the modules' one, else the app's cache directory. */
public final class CacheFileModule {

    public static Provider<File> create(final ApplicationOptions options, final Provider<Application> application) {
        return () -> options.cacheFile != null ? options.cacheFile : application.get().getCacheDir();
    }
}
