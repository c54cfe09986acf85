package com.zalvania.base.core.integration;

import android.app.Application;
import android.content.Context;

import com.zalvania.base.core.di.module.ApplicationOptions;
import com.zalvania.base.frame.base.delegate.ModuleLifecycle;

import java.util.List;

/**
 * A feature module named in the manifest (meta-data value "Module"): it sets app component
 * options and adds application and activity lifecycle hooks.
 */
public interface Module {

    void applyOptions(Context context, ApplicationOptions.AppOptions builder);

    void injectApplicationLifecycle(Context context, List<ModuleLifecycle> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);
}
