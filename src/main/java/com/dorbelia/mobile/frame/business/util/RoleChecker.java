/*
 * Compares the role name stored in preferences under "roleName" with the given role; role must be
 * non-null because equals is called on it.
 */
package com.dorbelia.mobile.frame.business.util;

import android.content.Context;

import com.zalvania.base.widget.utils.PrefUtils;

public class RoleChecker {
    public static boolean isCurrentRole(Context context, String role) {
        String currentRole = PrefUtils.getStoredString(context, "roleName");
        return role.equals(currentRole);
    }
}
