package com.zalvania.base.core.di.module;

import android.app.Application;
import android.content.Context;

import com.google.gson.GsonBuilder;

/**
 * Supplies the Application to the app component.
 */
public class AppModule {

    final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /** Lets a module adjust the shared Gson. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
