/*
 * Application-level hooks a module supplies: attach to the base context, create, then destroy with
 * the application.
 */
package com.zalvania.base.frame.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

public interface ModuleLifecycle {

    void attach(@NonNull Context base);

    void create(@NonNull Application application);

    void destroy(@NonNull Application application);
}
