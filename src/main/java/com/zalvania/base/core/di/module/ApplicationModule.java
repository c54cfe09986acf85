/*
 * Wraps an AppModule in a Provider that returns the Application it was built with on every get.
 */
package com.zalvania.base.core.di.module;

import android.app.Application;

import javax.inject.Provider;

/** Provides the Application. */
public final class ApplicationModule {

    public static Provider<Application> create(final AppModule module) {
        return () -> module.application;
    }
}
