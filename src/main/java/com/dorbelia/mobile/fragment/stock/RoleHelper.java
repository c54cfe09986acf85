/*
 * Reads the stored "roleName" preference once, when the helper is built, and keeps it with the
 * activity; create only wraps the constructor.
 */
package com.dorbelia.mobile.fragment.stock;

import android.app.Activity;

import com.zalvania.base.widget.utils.PrefUtils;

public class RoleHelper {
    private Activity activity;

    private String roleName;

    public RoleHelper(Activity activity) {
        this.activity = activity;
        // 1. init roleName
        roleName = PrefUtils.getStoredString(activity, "roleName");
    }

    public static RoleHelper create(Activity activity) {
        return new RoleHelper(activity);
    }
}
