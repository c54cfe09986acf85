package com.dorbelia.mobile.permission;

import android.app.Activity;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.BasePermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * Rights on settlement accounts (pay ways).
 */
public class PayWayPermissionManager extends BasePermissionManager {

    private static PayWayPermissionManager permissionManager;

    public static PayWayPermissionManager getInstance() {
        if (null == permissionManager) {
            synchronized (PayWayPermissionManager.class) {
                if (null == permissionManager) {
                    permissionManager = new PayWayPermissionManager();
                }
            }
        }
        return permissionManager;
    }

    /**
     * Only a main branch of a company with the branch service sees the accounts of its branches,
     * and only with the "branch:payaccount:view" right.
     */
    public boolean hasViewBranchPayWayPermission(Activity activity) {
        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag()
                && OwnerVO.getOwnerVO().isMainBranchFlag()) {
            return PermissionUtil.hasPermission(activity, "", "branch:payaccount:view",
                    PrefUtils.getStoredString(activity, "roleName"), false, false);
        }
        return false;
    }
}
