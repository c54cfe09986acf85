package com.zalvania.base.frame.base;

import android.app.Application;
import android.content.Context;

import com.zalvania.base.util.app.ActivityStackManager;

/**
 * Base of the app's Application: keeps the instance for code without a Context and the stack of
 * open activities that exitApp() closes.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    protected final ActivityStackManager activityStack = ActivityStackManager.getInstance();

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(activityStack.creationCallbacks());
    }

    /** Closes every open activity. */
    public void exitApp() {
        activityStack.finishAll();
    }
}
