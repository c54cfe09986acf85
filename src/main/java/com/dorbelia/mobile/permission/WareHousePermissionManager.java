/*
 * Decides what the user may do with warehouse records and which warehouse list to show. Each CRUD
 * check builds a key by replacing LOCAL in one fixed template with view, update, delete or create,
 * and ORs it with a fixed warehouse key. Viewing is also granted by holding any of the update,
 * delete or create rights. getWareHouseList picks the full or the restricted list from the shared
 * owner record, depending on the branch-warehouse right. One lazily created instance is shared
 * through getInstance.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;
import android.content.Context;

import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.BasePermissionManager;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;

public class WareHousePermissionManager extends BasePermissionManager {

    private static WareHousePermissionManager permissionManager;

    public static WareHousePermissionManager getInstance() {
        if (null == permissionManager) {
            synchronized (WareHousePermissionManager.class) {
                if (null == permissionManager) {
                    permissionManager = new WareHousePermissionManager();
                }
            }
        }
        return permissionManager;
    }

    @Override
    protected String getPermissionBasicNameByType(String orderType) {
        // The order type plays no part in the result: every check uses this template, so the
        // derived keys are base:company:view:store, base:company:update:store and so on.
        return "base:company:LOCAL:store";
    }

    @Override
    public boolean hasViewPermission(Context context, String roleName, String orderType, boolean isShowDialog) {
        // The context is cast to Activity here and in every check below, so callers must pass an
        // Activity or the cast throws ClassCastException.
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "view");
        boolean hasOtherPermission = PermissionUtil.hasPermission(
                (Activity) context, "", otherPermissionName, roleName, true, isShowDialog
        ) || PermissionUtil.hasPermission(
                (Activity) context, "", "base:company:warehouse:view", roleName, true, isShowDialog
        );
        // 有其他新增、更新、删除权限时,没有查看权限则也放行
        boolean hasUpdatePermission = hasUpdatePermission(context, roleName, orderType, false);
        // The fallback checks pass false for the dialog flag, so only the direct view lookups can
        // show a dialog.
        boolean hasDeletePermission = hasDeletePermission(context, roleName, orderType, false);
        boolean hasCreatePermission = hasCreatePermission(context, orderType, false);
        // All four checks are computed before this line, so every lookup runs even when the view
        // grant alone would decide.
        return hasOtherPermission || hasUpdatePermission || hasDeletePermission || hasCreatePermission;
    }

    @Override
    public boolean hasUpdatePermission(Context context, String roleName, String orderType, boolean isShowDialog) {
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "update");
        return PermissionUtil.hasPermission((Activity) context, "", otherPermissionName, roleName, false, isShowDialog)
                || PermissionUtil.hasPermission((Activity) context, "", "base:company:auxiliary:store:update", roleName, false, isShowDialog);
    }

    @Override
    public boolean hasDeletePermission(Context context, String roleName, String orderType, boolean isShowDialog) {
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "delete");
        return PermissionUtil.hasPermission((Activity) context, "", otherPermissionName, roleName, false, isShowDialog)
                || PermissionUtil.hasPermission((Activity) context, "", "base:company:warehouse:delforbid", roleName, false, isShowDialog);
    }

    @Override
    public boolean hasCreatePermission(Context context, String orderType, boolean isShowDialog) {
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "create");
        // Create is not scoped to a role: an empty string is passed where the other checks pass
        // roleName.
        return PermissionUtil.hasPermission((Activity) context, "", otherPermissionName, "", false, isShowDialog)
                || PermissionUtil.hasPermission((Activity) context, "", "base:company:warehouse:create", "", false, isShowDialog);
    }

    /**
     * 获取仓库列表
     */
    public List<WarehouseListVO> getWareHouseList() {
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        if (activity != null) {
            // 根据权限展示
            return hasViewBranchWareHousePermission(activity) ?
                    OwnerVO.getOwnerVO().getWarehouseFullList() : OwnerVO.getOwnerVO().getWarehouseList();

        }
        // Without a current activity the branch right cannot be checked, so the restricted list is
        // returned.
        return OwnerVO.getOwnerVO().getWarehouseList();
    }

    public boolean hasViewBranchWareHousePermission(Activity activity) {
        // Only an owner with the branch value-added service that is also the main branch can see
        // branch warehouses; every other owner gets false without a lookup. The check itself goes
        // through IUserService.updateUserInfo with the role name stored in preferences.
        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag()
                && OwnerVO.getOwnerVO().isMainBranchFlag()) {
            return ServiceLocator.getInstance().getService(IUserService.class)
                    .updateUserInfo(activity, PrefUtils.getStoredString(activity,
                            "roleName"), "branch:warehouse:view",
                            null, false, false, false, "", "");
        } else {
            return false;
        }
    }

    /**
     * Unlike hasUpdatePermission, the template key is checked with true as the fifth argument,
     * while the auxiliary store key keeps false.
     */
    public boolean hasUpdateOwnPermission(Context context, String roleName, String orderType, boolean isShowDialog) {
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "update");
        return PermissionUtil.hasPermission(
                (Activity) context, "", otherPermissionName, roleName, true, isShowDialog
        ) || PermissionUtil.hasPermission(
                (Activity) context, "", "base:company:auxiliary:store:update", roleName, false, isShowDialog
        );
    }

    /**
     * Same pattern for delete: true for the template key, false for the delforbid key, where
     * hasDeletePermission passes false to both.
     */
    public boolean hasDeleteOwnPermission(Context context, String roleName, String orderType, boolean isShowDialog) {
        String otherPermissionName = getPermissionBasicNameByType(orderType).replaceAll("LOCAL", "delete");
        return PermissionUtil.hasPermission(
                (Activity) context, "", otherPermissionName, roleName, true, isShowDialog
        ) || PermissionUtil.hasPermission(
                (Activity) context, "", "base:company:warehouse:delforbid", roleName, false, isShowDialog
        );
    }
}
