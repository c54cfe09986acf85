/*
 * Lazily created single instance that answers expense-bill permission questions. Every type maps
 * to the single basic name "fms:expensepay", which the inherited checks build on. The branch
 * create check bypasses that name and asks PermissionUtil directly for "branch:expensepay:create".
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.zalvania.base.permission.BasePermissionManager;
import com.zalvania.base.util.PermissionUtil;

/**
 * Rights on expense bills (费用单): the "fms:expensepay" keys, and the branch key for creating
 * expense bills of other branches.
 */
public class CostPermissionManager extends BasePermissionManager {

    private static CostPermissionManager permissionManager;

    /**
     * The instance is created on the first call; the lock keeps two threads that arrive together
     * from each making their own.
     */
    public static CostPermissionManager getInstance() {
        if (null == permissionManager) {
            synchronized (CostPermissionManager.class) {
                if (null == permissionManager) {
                    permissionManager = new CostPermissionManager();
                }
            }
        }
        return permissionManager;
    }

    @Override
    protected String getPermissionBasicNameByType(String type) {
        // The type argument is ignored, so every permission type of this manager resolves to the
        // same basic name.
        return "fms:expensepay";
    }

    public boolean hasCreatePermission(Context context) {
        // Passes exactly the same arguments as hasCreateExpensePayPermission, so the two methods
        // always give the same answer.
        return hasCreatePermission(context, "", false);
    }

    public boolean hasCreateExpensePayPermission(Context context) {
        return hasCreatePermission(context, "", false);
    }

    public boolean hasCreateBranchExpensePayPermission(Context context) {
        // Defaults to no toast.
        return hasCreateBranchExpensePayPermission(context, false);
    }

    public boolean hasCreateBranchExpensePayPermission(Context context, boolean needToast) {
        // context is cast to Activity, so passing any other Context throws ClassCastException.
        return PermissionUtil.hasPermission((Activity) context, "", "branch:expensepay:create", "", false, needToast);
    }
}
