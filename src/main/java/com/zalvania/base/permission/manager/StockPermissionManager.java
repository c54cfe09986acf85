/*
 * Provides inventory permission checks, most of which pass one fixed permission string to
 * PermissionManager.hasPermission. Two checks, bizInventoryUpdateAmt and deleteDefaultWarehouse,
 * go through PermissionManager.checkPermission with a boolean flag, and their no-argument
 * overloads pass false. Composite checks build on these: viewStockModule ORs three view
 * permissions, and isUpdateStock ORs the amount and average-price update checks. isBranchField
 * also needs OwnerVO to be the main branch with at least one cached branch before it asks
 * ProdPermissionManager. The instance comes from PermissionManager.getFactory keyed by this class.
 */
package com.zalvania.base.permission.manager;

import android.content.Context;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;

/**
 * 进销存相关的权限
 *
 */

public class StockPermissionManager extends PermissionFactory {
    /**
     * Returns the instance PermissionManager holds for this class rather than creating a new one.
     */
    public static StockPermissionManager getInstance() {
        return PermissionManager.getFactory(StockPermissionManager.class);
    }

    @Override
    public String getKey() {
        // The key is "StockPermissionManager".
        return StockPermissionManager.class.getSimpleName();
    }

    /**
     * 库存均价
     */
    public boolean bizInventoryViewAvePrice() {
        return PermissionManager.hasPermission("biz:inventory:view:avePrice");
    }

    /**
     * 更新平均价
     */
    public boolean bizInventoryUpdateAvePrice() {
        return PermissionManager.hasPermission("biz:inventory:update:avePrice");
    }

    /**
     * biz:inventory:update:amt
     * 更新库存
     */
    public boolean bizInventoryUpdateAmt() {
        // Passes false as the flag to checkPermission; callers that need the boss-or-branch-admin
        // variant use the overload below.
        return bizInventoryUpdateAmt(false);
    }

    /**
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean bizInventoryUpdateAmt(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("biz:inventory:update:amt", bossOrBranchAdmin);
    }

    /**
     * prod:wms:inOrder:create
     * 入库单创建
     */
    public boolean prodWmsInOrderCreate() {
        return PermissionManager.hasPermission("prod:wms:inOrder:create");
    }

    /**
     * prod:wms:outOrder:create
     * 出库单创建
     */
    public boolean prodWmsOutOrderCreate() {
        return PermissionManager.hasPermission("prod:wms:outOrder:create");
    }

    /**
     * base:company:view:store
     * 单据创建公司查看权限
     */
    public boolean baseCompanyViewStore() {
        return PermissionManager.hasPermission("base:company:view:store");
    }


    /**
     * base:company:view:store:own
     * 单据创建者查看权限
     */
    public boolean baseCompanyViewStoreOwn() {
        return PermissionManager.hasPermission("base:company:view:store:own");
    }


    /**
     * view:inventory:actualCount
     * 是否可以查看实际累计/实际累计出入口
     */
    public boolean viewInventoryActualCount() {
        return PermissionManager.hasPermission("view:inventory:actualCount");
    }


    /**
     * view:inventory:intransitCount
     * 在途数量/在途数量出入口
     */
    public boolean viewInventoryIntransitCount() {
        return PermissionManager.hasPermission("view:inventory:intransitCount");
    }


    /**
     * inventory:remark:upadte
     * 是否可以修改备注/预警值
     */
    public boolean inventoryRemarkUpadte() {
        return PermissionManager.hasPermission("inventory:remark:upadte");
    }


    /**
     * delete:default:warehouse
     * 删除默认仓库数据
     */
    public boolean deleteDefaultWarehouse() {
        // Defaults the flag to false, in the same way as bizInventoryUpdateAmt().
        return deleteDefaultWarehouse(false);
    }

    /**
     * @param isBoss 是否为老板 默认false
     */
    public boolean deleteDefaultWarehouse(boolean isBoss) {
        return PermissionManager.checkPermission("delete:default:warehouse", isBoss);
    }

    /**
     * 是否可以查看下级模块 （公司仓库模块是否可见）
     */
    public boolean isBranchField() {
        // Requires the owner to be the main branch and to have at least one cached branch; if
        // either test fails, the method returns false without asking any permission.
        if (!OwnerVO.getOwnerVO().isMainBranchFlag()) {
            return false;
        }
        if (OwnerVO.getOwnerVO().getBranchCacheVOList().size() == 0) {
            return false;
        }
        // Either ProdPermissionManager check is enough; the factory lookup runs again for the
        // second check instead of being kept in a local.
        return PermissionManager.getFactory(ProdPermissionManager.class).prodViewBranch()
                || PermissionManager.getFactory(ProdPermissionManager.class).branchWarehouseView();
    }

    /**
     * 是否可以查看库存模块
     *
     * @return true 可以查看，false 不可以查看
     */
    public boolean viewStockModule() {
        // 库存数量出入口
        boolean inventoryAllFlag = PermissionManager.hasPermission("inventory:all:view");
        // All three permissions are queried before the OR, so each lookup runs even when an
        // earlier one already grants access.
        boolean inventoryOwnFlag = PermissionManager.hasPermission("biz:inventory:view");
        boolean inventoryAllDepartmentFlag = PermissionManager.hasPermission("biz:inventory:view:own");
        return inventoryAllFlag
                || inventoryOwnFlag
                || inventoryAllDepartmentFlag;
    }

    /**
     * 是否可以修改库存成本
     *
     * @return true 可以修改，false 不可以修改
     */
    public boolean isUpdateStock() {
        // This uses the no-argument overload, so checkPermission receives false here.
        boolean isStockPriceUpdate = bizInventoryUpdateAmt();
        boolean isStockPriceAvePriceUpdate = bizInventoryUpdateAvePrice();
        return isStockPriceUpdate || isStockPriceAvePriceUpdate;
    }

    /**
     * 库存修改权限（库存列表可左滑编辑）：修改平均价或修改库存任一即可，两者都没有时按 needToast 提示
     */
    public boolean hasUpdatePermission(Context context, String ownerId, String type, boolean needToast) {
        // The average-price permission is checked first; the amount check, which gets needToast as
        // its flag, runs only when that first check is false.
        return bizInventoryUpdateAvePrice() || bizInventoryUpdateAmt(needToast);
    }

    /**
     * 删除默认仓库数据的权限
     */
    public boolean hasDeleteDefaultWarehousePermission(Context context, boolean needToast) {
        return deleteDefaultWarehouse(needToast);
    }

    /**
     * 修改库存数量的权限
     */
    public boolean hasUpdateStockCountPermission(Context context, boolean needToast) {
        // needToast is forwarded as the flag of the checkPermission-based overload.
        return bizInventoryUpdateAmt(needToast);
    }

}
