package com.zalvania.base.core.di.module;

import javax.inject.Provider;

import okhttp3.Dispatcher;

/** Provides the dispatcher the Retrofit client runs its calls on. */
public final class DispatcherModule {

    public static Provider<Dispatcher> create(ApplicationOptions options) {
        return Dispatcher::new;
    }
}
