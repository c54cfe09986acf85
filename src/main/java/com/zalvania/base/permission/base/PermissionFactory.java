package com.zalvania.base.permission.base;

import android.app.Application;

/**
 * Base of the permission managers that PermissionManager.getFactory creates, one per class, and
 * hands the application through init.
 */
public abstract class PermissionFactory {

    private Application application;

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public abstract String getKey();
}
