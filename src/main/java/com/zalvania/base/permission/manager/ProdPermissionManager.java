/*
 * Decides whether the current user may see, create, edit, delete, enable or disable products,
 * including price, discount, stock, sub-product and other-branch data. Most methods pass one fixed
 * key to PermissionManager.hasPermission. checkDelete and checkUpdate combine those grants with
 * the owner's branch state from OwnerVO: whether the user is in the main branch, the user's branch
 * id, and the cached per-branch flags for main-branch edits and branch sync updates. When the
 * delete path refuses, it also shows a toast naming the missing right.
 */
package com.zalvania.base.permission.manager;

import com.zalvania.base.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

/**
 * 产品管理
 */

public class ProdPermissionManager extends PermissionFactory {
    /**
     * These values are passed as type to checkDelete, only to choose the action word in its
     * refusal toast through getMessage.
     */
    public static final int TYPE_PRODUCT_DELETE = 0x000B,
            TYPE_PRODUCT_FORBID = 0x000C,
            TYPE_PRODUCT_EBABLE = 0x000D;

    public static ProdPermissionManager getInstance() {
        return PermissionManager.getFactory(ProdPermissionManager.class);
    }

    @Override
    public String getKey() {
        return ProdPermissionManager.class.getSimpleName();
    }

    /**
     * 查询当前产品管理的菜单在菜单栏中是否显示
     */
    public boolean viewProdModule() {
        // True if the user can create products, view their own or all products, or view branch
        // products; the two view keys are checked directly because this class has no method for
        // them.
        return bizProdCreate() || PermissionManager.hasPermission("biz:prod:view:own") || PermissionManager.hasPermission("biz:prod:view") || prodViewBranch();
    }

    /**
     * 查看产品采购折扣
     */
    public boolean viewProductPurchaseDiscount() {
        return PermissionManager.hasPermission("view:product:purchase:discount");
    }

    /**
     * 更新产品采购折扣
     */
    public boolean updateProductPurchaseDiscount() {
        return PermissionManager.hasPermission("update:product:purchase:discount");
    }

    /**
     * 产品: 互发商品
     */
    public boolean setupSendProduct() {
        return PermissionManager.hasPermission("setup:send:product");
    }

    /**
     * 产品-产品：增加产品
     */
    public boolean bizProdCreate() {
        return PermissionManager.hasPermission("biz:prod:create");
    }

    /**
     * 产品-产品：更新产品
     */
    public boolean bizProdUpdate() {
        return PermissionManager.hasPermission("biz:prod:update");
    }

    /**
     * 产品-产品：更新产品采购成本价
     */
    public boolean bizProdUpdatePurchasePrice() {
        return PermissionManager.hasPermission("biz:prod:update:purchasePrice");
    }

    /**
     * 产品-产品：更新产品销售价
     */
    public boolean bizProdUpdateSalesPrice() {
        return PermissionManager.hasPermission("biz:prod:update:salesPrice");
    }

    /**
     * 产品-产品：更新产品折扣
     */
    public boolean bizProdUpdateDiscount() {
        return PermissionManager.hasPermission("biz:prod:update:discount");
    }

    /**
     * 产品-产品：更新产品初始库存
     */
    public boolean bizProdUpdateInitInventory() {
        return PermissionManager.hasPermission("biz:prod:update:initInventory");
    }

    /**
     * 产品-产品：查看产品采购成本价
     */
    public boolean bizProdViewPurchasePrice() {
        return PermissionManager.hasPermission("biz:prod:view:purchasePrice");
    }

    /**
     * 产品-产品：查看产品销售价
     */
    public boolean bizProdViewSalesPrice() {
        return PermissionManager.hasPermission("biz:prod:view:salesPrice");
    }

    /**
     * 产品-产品：查看产品折扣
     */
    public boolean bizProdViewDiscount() {
        return PermissionManager.hasPermission("biz:prod:view:discount");
    }

    /**
     * 产品-产品：查看分店仓库
     */
    public boolean branchWarehouseView() {
        return PermissionManager.hasPermission("branch:warehouse:view");
    }

    /**
     * 产品/生产-子产品：更新子产品
     */
    public boolean sonProductUpdate() {
        return PermissionManager.hasPermission("son:product:update");
    }

    /**
     * 产品/生产-子产品：查看子产品
     */
    public boolean sonProductView() {
        return PermissionManager.hasPermission("son:product:view");
    }

    /**
     * 是否有多门店权限
     */
    public boolean isBranchField() {
        // True with either branch key, so a user who may only update branch products still counts.
        return PermissionManager.hasPermission("prod:view:branch") || PermissionManager.hasPermission("prod:update:branch");
    }

    /**
     * 查看多门店数据
     */
    public boolean prodViewBranch() {
        return PermissionManager.hasPermission("prod:view:branch");
    }

    /**
     * 检查删除权限
     */
    public boolean checkDelete(int type, String account, Long branchId, List<Long> branchIds) {
        // For main-branch users, a null list or a list holding only their own branch needs just
        // the ordinary delete grant. If their branch is one of several, the ordinary grant
        // suffices, or else prod:delete:branch plus at least one listed branch that allows
        // main-branch changes. If their branch is absent, only the branch route applies, and it is
        // checked here with checkPermission rather than hasPermission.
        if (OwnerVO.getOwnerVO().isMainBranchFlag()) {
            if (branchIds == null) {
                return checkDelete(type, account);
            } else if (branchIds.size() == 1 && branchIds.contains(OwnerVO.getOwnerVO().getBranchId())) {
                return checkDelete(type, account);
            } else {
                // checkDelete runs first and may already show its toast; the branch alternative is
                // tried only when it returns false.
                return branchIds.contains(OwnerVO.getOwnerVO().getBranchId())
                        ? (checkDelete(type, account) || (PermissionManager.hasPermission("prod:delete:branch") && isMainProdOwnBranchUpdateDel(branchIds))) : (PermissionManager.checkPermission("prod:delete:branch", true) && isMainProdOwnBranchUpdateDel(branchIds));
            }
        } else {
            // branchId must be non-null on this path, since equals is called on it. Products of
            // the user's own branch, or any product when isDianZhang is true, get the ordinary
            // check.
            if (branchId.equals(OwnerVO.getOwnerVO().getBranchId()) || RoleManager.getInstance().isDianZhang())
                return checkDelete(type, account);
            BranchCacheVO branchCacheVO = null;
            List<BranchCacheVO> branchCacheVOS = OwnerVO.getOwnerVO().getBranchCacheVOList();
            if (branchCacheVOS != null)
                for (BranchCacheVO branchCacheVO1 : branchCacheVOS) {
                    if (branchCacheVO1.getId().equals(branchId)) {
                        branchCacheVO = branchCacheVO1;
                        break;
                    }
                }
            // Example: the product is in branch 7 and the user is in branch 3. If no cached entry
            // has id 7, or the cache list is null, the result is true without any grant check. If
            // the entry exists, the user needs both the ordinary delete grant and that branch's
            // sync-update flag.
            return branchCacheVO == null || (checkDelete(type, account) && branchCacheVO.getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdSyncUpdate());
        }
    }

    private boolean checkDelete(int type, String account) {
        boolean isDelete = PermissionManager.hasPermission("biz:prod:delete");
        if (!isDelete) {
            // Without the broad key, the own key is consulted only when account is the current
            // user. A product of another user is refused with the permission_all_product message,
            // and a missing own key with the permission_add_product message.
            if (!PermissionManager.isCurrentUser(getApplication(), account)) {
                ToastUtils.showShortToast(getApplication(), getApplication().getString(R.string.str_no_has) + getMessage(type) + getApplication().getString(R.string.permission_all_product));
                return false;
            } else {
                isDelete = PermissionManager.hasPermission("biz:prod:delete:own");
                if (!isDelete) {
                    ToastUtils.showShortToast(getApplication(), getApplication().getString(R.string.str_no_has) + getMessage(type) + getApplication().getString(R.string.permission_add_product));
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isMainProdOwnBranchUpdateDel(List<Long> branchIds) {
        boolean ok = false;
        List<BranchCacheVO> branchCacheVOS = OwnerVO.getOwnerVO().getBranchCacheVOList();
        if (branchCacheVOS != null)
            for (Long l : branchIds) {
                for (BranchCacheVO branchCacheVO : branchCacheVOS) {
                    if (l.equals(branchCacheVO.getId())) {
                        ok = branchCacheVO.getBranchPermissionVO().getBranchProdPermissionVO().getMainProdOwnBranchUpdateDel();
                        if (ok) return ok;
                    }
                }
            }
        return ok;
    }

    private String getMessage(int type) {
        // DELETE and EBABLE select their own strings; TYPE_PRODUCT_FORBID and any other value fall
        // to the last branch.
        if (TYPE_PRODUCT_DELETE == type) {
            return getApplication().getString(R.string.delete);
        } else if (TYPE_PRODUCT_EBABLE == type) {
            return getApplication().getString(R.string.yes);
        } else {
            return getApplication().getString(R.string.noes);
        }
    }


    /**
     * 检查编辑权限
     */
    public boolean checkUpdate(String account, Long branchId, List<Long> branchIds) {
        // Uses the same branching as the public checkDelete, except that the branch route always
        // uses hasPermission("prod:update:branch") and nothing on this path shows a toast.
        if (OwnerVO.getOwnerVO().isMainBranchFlag()) {
            if (branchIds == null) {
                return checkUpdate(account);
            } else if (branchIds.size() == 1 && branchIds.contains(OwnerVO.getOwnerVO().getBranchId())) {
                return checkUpdate(account);
            } else {
                return branchIds.contains(OwnerVO.getOwnerVO().getBranchId())
                        ? (checkUpdate(account) || (PermissionManager.hasPermission("prod:update:branch") && isMainProdOwnBranchUpdateDel(branchIds))) : (PermissionManager.hasPermission("prod:update:branch") && isMainProdOwnBranchUpdateDel(branchIds));
            }
        } else {
            if (branchId.equals(OwnerVO.getOwnerVO().getBranchId()) || RoleManager.getInstance().isDianZhang())
                return checkUpdate(account);
            BranchCacheVO branchCacheVO = null;
            List<BranchCacheVO> branchCacheVOS = OwnerVO.getOwnerVO().getBranchCacheVOList();
            if (branchCacheVOS != null)
                for (BranchCacheVO branchCacheVO1 : branchCacheVOS) {
                    if (branchCacheVO1.getId().equals(branchId)) {
                        branchCacheVO = branchCacheVO1;
                        break;
                    }
                }
            // As in checkDelete, a branch missing from the cache yields true, and a cached branch
            // needs the ordinary update grant together with its sync-update flag.
            return branchCacheVO == null || (checkUpdate(account) && branchCacheVO.getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdSyncUpdate());
        }
    }

    private boolean checkUpdate(String account) {
        boolean isUpdate = PermissionManager.hasPermission("biz:prod:update");
        // The own key is read only when the broad key is missing and account is the current user,
        // so another user's product needs biz:prod:update.
        if (!isUpdate && PermissionManager.isCurrentUser(getApplication(), account)) {
            isUpdate = PermissionManager.hasPermission("biz:prod:update:own");
        }
        return isUpdate;
    }
}
