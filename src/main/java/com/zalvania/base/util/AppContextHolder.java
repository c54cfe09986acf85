package com.zalvania.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.zalvania.base.frame.base.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * Holds the application and the activity last resumed (ActivityLifecycleTracker attaches it), so
 * code without a Context of its own can reach one. The static getters return the given context
 * when there is one, else the application context.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private String currentActivityName;
    private String topTag;

    protected AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public static Context getContext(Context context) {
        return context != null ? context : INSTANCE.getContext();
    }

    public static Context resolveContext(Context context) {
        return getContext(context);
    }

    public static Context getAppContext(Context context) {
        return getContext(context);
    }

    public static Context fromContext(Context context) {
        return getContext(context);
    }

    public static Context obtain(Context context) {
        return getContext(context);
    }

    public void attach(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (activity != null) {
            currentActivityName = activity.getClass().getName();
        }
    }

    public Application getApplication() {
        return BaseApplication.getInstance();
    }

    /** The application context, or the current activity's one before the application is set. */
    public Context getContext() {
        Application application = getApplication();
        if (application != null) {
            return application;
        }
        Activity activity = getCurrentActivity();
        return activity != null ? activity.getApplicationContext() : null;
    }

    public Context getApplicationContext() {
        return getContext();
    }

    public Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getContext();
    }

    public Context getTopContext() {
        return getCurrentContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public void setCurrentActivityName(String name) {
        this.currentActivityName = name;
    }

    /** True while a live activity is in front to act on. */
    public boolean isActionAllowed(String action) {
        Activity activity = getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }

    /** Tag of the page that started the running payment; pay results carry it back. */
    public String getTopTag() {
        return topTag;
    }

    public void setTopTag(String topTag) {
        this.topTag = topTag;
    }

    public String getTag() {
        return topTag;
    }

    public String getPayTag() {
        return topTag;
    }

    public String getPayNotifyTag() {
        return topTag;
    }
}
