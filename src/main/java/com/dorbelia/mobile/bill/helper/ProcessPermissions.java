/*
 * Answers permission questions for process orders. Most checks pass a permission code to
 * PermissionUtil.hasPermission, along with the caller's isHandCheck. The view check instead asks
 * PermissionManager directly, and it has no isHandCheck argument.
 */
package com.dorbelia.mobile.bill.helper;

import android.app.Activity;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.util.PermissionUtil;

/**
 * @description: 加工单权限
 */
public class ProcessPermissions {
    // 加工单新增权限
    public static boolean canCreateProcess(Activity context, boolean isHandCheck) {
        return PermissionUtil.hasPermission(context, null, "create:process:procedure", "", false, isHandCheck);
    }

    // 加工单新增权限（后台设置）
    public static boolean canCreateCompanyProcess(Activity context, boolean isHandCheck) {
        return PermissionUtil.hasPermission(context, null, "base:company:process:create", "", false, isHandCheck);
    }

    // 删除加工单权限
    public static boolean canDeleteProcess(Activity activity, boolean isHandCheck) {
        return PermissionUtil.hasPermission(activity, null, "delete:process:procedure", "", false, isHandCheck);
    }

    // 删除加工单权限（后台设置）
    public static boolean canDeleteCompanyProcess(Activity activity, boolean isHandCheck) {
        return PermissionUtil.hasPermission(activity, null, "base:company:process:delete", "", false, isHandCheck);
    }

    // 加工单编辑权限
    public static boolean canUpdateProcess(Activity context, boolean isHandCheck) {
        return PermissionUtil.hasPermission(context, null, "update:process:procedure", "", false, isHandCheck);
    }

    // 加工单编辑权限（后台设置）
    public static boolean canUpdateCompanyProcess(Activity activity, boolean isHandCheck) {
        return PermissionUtil.hasPermission(activity, null, "base:company:process:update", "", false, isHandCheck);
    }

    // 加工单查看权限
    public static boolean canViewProcess(Activity activity) {
        return PermissionManager.hasPermission("view:process:procedure");
    }

    // 加工单 流程卡 开关功能准许
    public static boolean isProcessFlowEnabled(OrderVO orderVO) {
        // The global switch needs both the composite-processing flag and the process-flow flag on
        // the current owner's business config.
        boolean isCompositeProcessingFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag(); // 复合加工功能开关
        boolean isSelectFlag = false;

        // 复合加工 && 加工流程卡
        boolean flag = isCompositeProcessingFlag && OwnerVO.getOwnerVO().getOwnerBizVO().isProcessFlowFlag();

        // 编辑加工单, 判断单子本身属性
        if(orderVO != null && orderVO.getId() != null) {
            // Because && binds tighter than ||, this passes in three cases: the order has no owner
            // config, it has no business config, or both of its flags are on. For example, an
            // existing order with a null ownerCfg gets the global value unchanged.
            if(orderVO.getOwnerCfg() == null || orderVO.getOwnerCfg().getOwnerBizVO() == null
                    || orderVO.getOwnerCfg().getOwnerBizVO().isCompositeProcessingFlag() && orderVO.getOwnerCfg().getOwnerBizVO().isProcessFlowFlag()) {
                isSelectFlag = true;
            }

           return flag && isSelectFlag;

        } else {
            // New orders, including a null orderVO, depend only on the global owner flags.
            return flag;
        }

    }
}
