package com.zalvania.base.frame.base;

import android.app.Application;
import android.content.Context;

import com.zalvania.base.di.component.AppComponent;
import com.zalvania.base.dispose.ActivityLifecycleTracker;
import com.zalvania.base.frame.base.delegate.AppLifecycleManager;
import com.zalvania.base.http.status.NetworkMonitor;
import com.zalvania.base.util.app.ActivityStackManager;

/**
 * Base of the app's Application: keeps the instance for code without a Context, the stack of
 * open activities that exitApp() closes, and runs the module lifecycle whose app component
 * (getDataSource) the frame screens take their caches and models from.
 */
public class BaseApplication extends Application implements DataSourceHolder {

    private static BaseApplication instance;

    protected final ActivityStackManager activityStack = ActivityStackManager.getInstance();

    private AppLifecycleManager lifecycleManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        lifecycleManager = new AppLifecycleManager(base);
        lifecycleManager.attach(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(activityStack.creationCallbacks());
        NetworkMonitor.getInstance().init2(this);
        lifecycleManager.create(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        lifecycleManager.destroy(this);
    }

    @Override
    public AppComponent getDataSource() {
        return lifecycleManager.getDataSource();
    }

    /** The callback is told of each destroyed activity until it answers true. */
    public void addDestroyCallback(ActivityLifecycleTracker.ActivityDestroyCallback callback) {
        activityStack.addDestroyCallback(callback);
    }

    /** Closes every open activity. */
    public void exitApp() {
        activityStack.finishAll();
    }
}
