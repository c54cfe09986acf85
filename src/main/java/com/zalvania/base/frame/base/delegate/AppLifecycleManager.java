/*
 * Coordinates application-wide setup from loaded modules. The constructor loads them and lets each
 * one contribute module lifecycles and activity callbacks; attach forwards the base context;
 * create builds the AppComponent and registers callbacks; destroy reverses that. The expected
 * order is construction, attach, create, then destroy, and getDataSource works only between create
 * and destroy. The activity lifecycle callback is set from outside through AppDelegateHelper
 * before create registers it.
 */
package com.zalvania.base.frame.base.delegate;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.di.component.AppComponentImpl;
import com.zalvania.base.frame.base.DataSourceHolder;
import com.zalvania.base.core.di.module.AppModule;
import com.zalvania.base.core.di.module.ApplicationOptions;
import com.zalvania.base.core.integration.ActivityLifecycleCallbacks;
import com.zalvania.base.core.integration.Module;
import com.zalvania.base.core.integration.ModuleLoader;
import com.zalvania.base.widget.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class AppLifecycleManager implements DataSourceHolder, ModuleLifecycle {

    private Application application = null;

    private AppComponent appComponent = null;

    protected ActivityLifecycleCallbacks activityLifecycle = null;

    /**
     * Loaded in the constructor and set to null at the end of create.
     */
    private List<Module> modules = null;

    private List<ModuleLifecycle> moduleLifecycles = new ArrayList<>();

    private List<Application.ActivityLifecycleCallbacks> activityCallbacks = new ArrayList<>();

    /**
     * Kept so destroy can unregister the same instance that create registered.
     */
    private ComponentCallbacks2 memoryCallbacks;

    public AppLifecycleManager(@NonNull Context context) {

        this.modules = new ModuleLoader(context).loadModules();

        // Each module appends to the shared lists, so the order of their entries follows module
        // load order.
        for (Module m : modules) {

            m.injectApplicationLifecycle(context, moduleLifecycles);
            m.injectActivityLifecycle(context, activityCallbacks);
        }
    }

    private ApplicationOptions buildOptions(Application application, List<Module> modules) {

        // All modules write into one builder, in load order, before it is built once.
        ApplicationOptions.AppOptions builder = ApplicationOptions.builder();

        for (Module m : modules) {
            m.applyOptions(application, builder);
        }

        return builder.build();
    }

    @Override
    public void attach(@NonNull Context base) {

        for (ModuleLifecycle lifecycle : moduleLifecycles) {
            lifecycle.attach(base);
        }
    }

    @NonNull
    @Override
    public AppComponent getDataSource() {
        // Checks that create has run; the message names the component, this class and the
        // application class, falling back to Application when none is stored yet.
        Preconditions.requireNonNull(appComponent,
                "%s cannot be null, first call %s#onCreate(Application) in %s#onCreate()",
                AppComponent.class.getName(), AppLifecycleManager.class.getName(),
                application == null ? Application.class.getName() : application.getClass().getName());
        return appComponent;
    }

    @Override
    public void create(@NonNull Application application) {

        this.application = application;

        appComponent = AppComponentImpl.builder()
                .appModule(new AppModule(application))
                .componentModule(buildOptions(application, modules))
                .build();

        if (appComponent != null) {
            appComponent.inject(this);

            // Modules are stored under the Module class name so they stay reachable after this
            // manager drops its own list below.
            appComponent.getCacheStore().put(Module.class.getName(), modules);
        }

        modules = null;

        // Registers whatever AppDelegateHelper set, so the callback must be set before create.
        application.registerActivityLifecycleCallbacks(activityLifecycle);

        // 注册 Activity 生命周期回调
        for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }

        this.memoryCallbacks = new MemoryTrimCallbacks(application, appComponent);

        application.registerComponentCallbacks(this.memoryCallbacks);

        // Module lifecycles run last, once the component exists, so getDataSource succeeds inside
        // them.
        for (ModuleLifecycle lifecycle : moduleLifecycles) {
            lifecycle.create(application);
        }
    }

    @Override
    public void destroy(@NonNull Application application) {

        // Null checks skip callbacks that were never set.
        if (activityLifecycle != null)
            application.unregisterActivityLifecycleCallbacks(activityLifecycle);

        if (memoryCallbacks != null)
            application.unregisterComponentCallbacks(memoryCallbacks);

        // 注消 Activity 生命周期回调
        if (activityCallbacks != null && activityCallbacks.size() != 0) {

            for (Application.ActivityLifecycleCallbacks callbacks : activityCallbacks) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        }

        for (ModuleLifecycle lifecycle : moduleLifecycles) {
            lifecycle.destroy(application);
        }

        // After this, getDataSource fails its check.
        this.appComponent = null;

        this.activityLifecycle = null;
        this.activityCallbacks = null;
        this.moduleLifecycles = null;

        this.memoryCallbacks = null;

        this.application = null;
    }

    private static class MemoryTrimCallbacks implements ComponentCallbacks2 {

        private Application application;
        private AppComponent appComponent;

        public MemoryTrimCallbacks(Application application,
                                   AppComponent appComponent) {
            this.application = application;
            this.appComponent = appComponent;
        }

        @Override
        public void onTrimMemory(int level) {

        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }
    }
}
