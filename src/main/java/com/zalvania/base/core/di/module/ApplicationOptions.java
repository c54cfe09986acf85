/*
 * Built once through builder(): each AppOptions setter stores one part and returns the builder for
 * chaining, and build() copies all five parts into final fields. The provider classes in this
 * package read those package-private fields directly; for example, CacheFileModule falls back to
 * the app's cache directory when cacheFile is null.
 */
package com.zalvania.base.core.di.module;

import com.zalvania.base.cache.Cache2;

import java.io.File;

/**
 * What the loaded modules set for the app component; each part left unset takes its default.
 */
public class ApplicationOptions {

    /**
     * Package-private so the providers in this package can read them, and final so they cannot be
     * reassigned after construction; a part the builder never set is null.
     */
    final AppModule.GsonConfiguration gsonConfiguration;
    final ApiModule.RetrofitConfiguration retrofitConfiguration;
    final ApiModule.OkHttpConfiguration okHttpConfiguration;
    final Cache2.CacheFactory cacheFactory;
    final File cacheFile;

    /**
     * Private, so AppOptions.build() is the only way to create one.
     */
    private ApplicationOptions(AppOptions builder) {
        this.gsonConfiguration = builder.gsonConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.okHttpConfiguration = builder.okHttpConfiguration;
        this.cacheFactory = builder.cacheFactory;
        this.cacheFile = builder.cacheFile;
    }

    /**
     * Returns a new, empty builder on each call.
     */
    public static AppOptions builder() {
        return new AppOptions();
    }

    public static final class AppOptions {
        private AppModule.GsonConfiguration gsonConfiguration;
        private ApiModule.RetrofitConfiguration retrofitConfiguration;
        private ApiModule.OkHttpConfiguration okHttpConfiguration;
        private Cache2.CacheFactory cacheFactory;
        private File cacheFile;

        /**
         * Calling a setter twice keeps the last value.
         */
        public AppOptions gsonConfiguration(AppModule.GsonConfiguration configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public AppOptions retrofitConfiguration(ApiModule.RetrofitConfiguration configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public AppOptions okHttpConfiguration(ApiModule.OkHttpConfiguration configuration) {
            this.okHttpConfiguration = configuration;
            return this;
        }

        public AppOptions cacheFactory(Cache2.CacheFactory factory) {
            this.cacheFactory = factory;
            return this;
        }

        public AppOptions cacheFile(File file) {
            this.cacheFile = file;
            return this;
        }

        /**
         * Copies the builder's current values, so later changes to the builder do not alter this
         * options object, and build can be called again to make another.
         */
        public ApplicationOptions build() {
            return new ApplicationOptions(this);
        }
    }
}
