package com.dorbelia.mobile.utility.startup;

import android.app.Application;

import com.zalvania.base.permission.PermissionManager;

/**
 * Start-up tasks of the phone app that MyApplication runs in the main process, before the
 * service locator and the HTTP client come up.
 */
public class AppInitializer {

    public static void init(Application application) {
        // PermissionManager.getApplication throws until this has run; checkPermission and the
        // permission managers reach the application through it.
        PermissionManager.getInstance().setApplication(application);
    }
}
