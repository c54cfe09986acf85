/*
 * Assigns the activity lifecycle callback of an AppLifecycleManager from outside; sharing its
 * package gives access to the protected field.
 */
package com.zalvania.base.frame.base.delegate;

import com.zalvania.base.core.integration.ActivityLifecycleCallbacks;

public final class AppDelegateHelper {

    public static void setActivityLifecycle(AppLifecycleManager appManager,
                                            ActivityLifecycleCallbacks lifecycle) {
        appManager.activityLifecycle = lifecycle;
    }
}
