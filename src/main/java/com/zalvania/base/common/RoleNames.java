/*
 * Static lookups that return fixed role name strings; the Context argument is never read, so each
 * call returns the same literal. The read-only role is defined by delegating to the investment
 * staff role, so changing that literal changes both results at once.
 */
package com.zalvania.base.common;

import android.content.Context;

@Deprecated
public class RoleNames {
    @Deprecated
    public static String getSuperPurchaseStaffRole(Context context) {
        return "superPurchaseStaff";
    }

    @Deprecated
    public static String getStorekeeperRole(Context context) {
        return "storekeeper";
    }

    @Deprecated
    public static String getAdministratorRole(Context context) {
        return "administrator";
    }

    @Deprecated
    public static String getInvestmentStaffRole(Context context) {
        return "investmentStaff";
    }

    /**
     * The role that may only look, not edit: the investment staff.
     */
    @Deprecated
    public static String getReadOnlyRoleName(Context context) {
        return getInvestmentStaffRole(context);
    }

    @Deprecated
    public static String getPurchaseStaffRole(Context context) {
        return "purchaseStaff";
    }
}
