/*
 * Permission checks for order documents such as sales, purchases, returns, deliveries, transfers,
 * processing, payments and purchase applications. A type maps to a prefix and the inherited checks
 * add an action suffix, and the delete, update and view overrides also accept order-wide all:order
 * grants except for transfer, salespay, purchasepay and purchaseApply. Branch checks combine a
 * permission probe with the shared OwnerVO flags requiring the branch service on and the current
 * store being the main branch. The updateUserInfo probes fetch IUserService from ServiceLocator
 * per call, while most tryAutoLogin checks use the stored field.
 */
package com.zalvania.base.permission;

import android.app.Activity;
import android.content.Context;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;

public class OrderPermissionManager extends BasePermissionManager {

    private static OrderPermissionManager orderPermissionManager;

    /**
     * Hides the inherited userService field of the same name; the superclass constructor fills
     * that one and this constructor fills this one, both from ServiceLocator, and code in this
     * class reads this one.
     */
    IUserService userService;

    /**
     * Creates the shared instance on first call under a class lock; the constructor stays public,
     * so separate instances can still be built.
     */
    public static OrderPermissionManager getInstance() {
        if (orderPermissionManager == null) {
            synchronized (OrderPermissionManager.class) {
                if (orderPermissionManager == null) {
                    orderPermissionManager = new OrderPermissionManager();
                }
            }
        }

        return orderPermissionManager;
    }

    public OrderPermissionManager() {
        userService = ServiceLocator.getInstance().getService(IUserService.class);
    }

    /**
     * Returns true when the branch service is on, the current store is the main branch, and a
     * cached branch allows the main store to create its orders. With a null branchId any branch
     * counts; otherwise only the branch with that id counts, so an id not in the cache gives
     * false.
     */
    private boolean mainStoreHasCreateSubOrderPer(Long branchId) {
        boolean result = false;

        if (OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag()) {
            // The scan stops at the first match, e.g. for a null id and branches [A: off, B: on]
            // it returns true after checking B.
            for (BranchCacheVO branchCacheVO : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                boolean isCurrentBranch = true;
                if (branchId != null) {
                    // Long.equals compares values, so an id such as 1000 matches even when the two
                    // Long objects differ, where == could fail.
                    isCurrentBranch = branchId.equals(branchCacheVO.getId());
                }
                if (branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchCreate() && isCurrentBranch) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Prefixes do not always follow the type name: salesRefund gives biz:salesreturn, delivery
     * gives biz:salesdelivery, receive gives biz:purchasedelivery and transfer gives
     * allocation:single. Unknown or null types give an empty prefix, so e.g. a cancel check
     * becomes just :cancel.
     */
    @Override
    protected String getPermissionBasicNameByType(String type) {
        if ("sales".equals(type)) {
            return "biz:sales";
        } else if ("purchase".equals(type)) {
            return "biz:purchase";
        } else if ("salesRefund".equals(type)) {
            return "biz:salesreturn";
        } else if ("purchaseRefund".equals(type)) {
            return "biz:purchasereturn";
        } else if ("delivery".equals(type)) {
            return "biz:salesdelivery";
        } else if ("receive".equals(type)) {
            return "biz:purchasedelivery";
        } else if ("transfer".equals(type)) {
            return "allocation:single";
        } else if ("logistic".equals(type)) {
            return "biz:logistic";
        } else if ("process".equals(type)) {
            return "single:machining";
        } else if ("salespay".equals(type)) {
            return "biz:salespay";
        } else if ("purchasepay".equals(type)) {
            return "biz:purchasepay";
        } else if ("purchaseApply".equals(type)) {
            return "biz:order:purchase:apply";
        } else if ("wait".equals(type)) {
            return "biz:sales:draft";
        }
        return "";
    }

    /**
     * 是否有查看所有单据的权限
     */
    public boolean hasAllViewPermission(Context context, boolean needToast){
        return userService.tryAutoLogin((Activity) context, "", "all:order:view","", false, needToast);
    }

    /**
     * 是否有批量打印的权限
     */
    public boolean hasBatchPrintPermission(Context context, String type, boolean needToast){
        // E.g. type sales asks for biz:sales:export:batch.
        String permission = getPermissionBasicNameByType(type) + ":export:batch";

        return userService.tryAutoLogin((Activity) context, "", permission, "", false, needToast);
    }

    /**
     * 取消分店销售单权限校验
     */
    public boolean hasCancelBranchPermission(Context context, boolean needToast) {
        // Probes through updateUserInfo with an empty role and owner rather than through
        // tryAutoLogin.
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "biz:sales:cancel:branch", "", false, needToast, false, "", "");
    }

    /**
     * 取消订单权限校验
     */
    public boolean hasCancelPermission(Context context, String ownerId, String type, boolean needToast) {
        String permission = getPermissionBasicNameByType(type) + ":cancel";
        // The first check uses the owner id with true and the caller's needToast; if it fails, the
        // same permission is retried with false as the fifth argument and needToast off, so only
        // the first attempt uses the caller's toast setting.
        return userService.tryAutoLogin((Activity) context, "", permission, ownerId,
                true, needToast) || userService.tryAutoLogin((Activity) context, "", permission, ownerId,false, false);
    }


    /**
     * 撤回订单权限校验
     */
    public boolean hasRejectPermission(Context context, String ownerId, String type, boolean needToast) {
        String permission = getPermissionBasicNameByType(type) + ":reject";
        // E.g. type purchase asks for biz:purchase:reject with the owner id.
        return userService.tryAutoLogin((Activity) context, "", permission, ownerId,
                true, needToast);
    }

    /**
     * For transfer, salespay, purchasepay and purchaseApply only the type's own delete permission
     * counts, e.g. allocation:single:delete for transfer; every other type also passes with the
     * order-wide all:order:delete, probed with the owner id, false and needToast off.
     */
    @Override
    public boolean hasDeletePermission(Context context, String ownerId, String type, boolean needToast) {
        if("transfer".equals(type)||
                "salespay".equals(type)||
                "purchasepay".equals(type)||
                "purchaseApply".equals(type)){
            return super.hasDeletePermission(context, ownerId, type, needToast);
        }else{
            return super.hasDeletePermission(context, ownerId, type, needToast)||
                    userService.tryAutoLogin((Activity) context, "", "all:order:delete", ownerId,
                            false, false);
        }

    }

    /**
     * Same split as delete: e.g. logistic first checks biz:logistic:edit through the base method,
     * then falls back to all:order:update, while salespay checks only biz:salespay:update.
     */
    @Override
    public boolean hasUpdatePermission(Context context, String ownerId, String type, boolean needToast) {
        if("transfer".equals(type)||
                "salespay".equals(type)||
                "purchasepay".equals(type)||
                "purchaseApply".equals(type)){
            return super.hasUpdatePermission(context, ownerId, type, needToast);
        }else {
            return super.hasUpdatePermission(context, ownerId, type, needToast) ||
                    userService.tryAutoLogin((Activity) context, "", "all:order:update", ownerId, false, false);

        }
    }

    /**
     * For the other types the inherited view check already calls these overridden update and
     * delete checks, so e.g. sales passes with biz:sales:view, biz:sales:update or
     * biz:sales:delete, or with all:order:update, all:order:delete or all:order:view.
     */
    @Override
    public boolean hasViewPermission(Context context, String ownerId, String type, boolean needToast){
        if("transfer".equals(type)||
                "salespay".equals(type)||
                "purchasepay".equals(type)||
                "purchaseApply".equals(type)) {
            // The base method still calls the overridden update and delete checks, which for these
            // four types add no order-wide grant.
            return super.hasViewPermissionWithoutCreate(context, ownerId, type, needToast);
        }else{
            boolean hasViewPermission = super.hasViewPermission(context, ownerId, type, needToast);
            // Probed even when the first check already passed, because both values are computed
            // before the OR.
            boolean hasAllViewPermission = userService.tryAutoLogin((Activity) context, "", "all:order:view", ownerId, false, false);

            return hasViewPermission || hasAllViewPermission;
        }
    }

    /**
     * 判断该类型是否有创建分店订单权限，且主店有创建子店订单的权限
     */
    public boolean hasCreateBranchOrderPer(Context context, String type) {
        // Passing null lets any cached branch satisfy the sub-order condition.
        return hasCreateBranchOrderPermission(context, type) && mainStoreHasCreateSubOrderPer(null);
    }

    /**
     * 判断该类型是否有创建分店订单权限，且主店对所选分店之一有创建子店订单的权限
     */
    public boolean hasCreateBranchOrderPer(Context context, List<Long> branchIds, String type) {
        // E.g. ids [3, 7] where only branch 7 allows sub-orders: 3 sets the flag false, 7 sets it
        // true and ends the loop; if neither allowed it, the flag stays false.
        boolean mainBranchFlag = true;
        // An empty list, as ParseUtils.isEmptyList judges it, falls back to accepting any branch.
        if (ParseUtils.isEmptyList(branchIds)) {
            mainBranchFlag = mainStoreHasCreateSubOrderPer(null);
        } else {
            for (Long branchId : branchIds) {
                if (mainStoreHasCreateSubOrderPer(branchId)) {
                    mainBranchFlag = true;
                    break;
                } else {
                    mainBranchFlag = false;
                }
            }
        }
        return hasCreateBranchOrderPermission(context, type) && mainBranchFlag;
    }


    /**
     * 判断该类型是否有创建分店订单权限，且当前为开启分店的主店
     */
    public boolean hasCreateBranchOrderPermission(Context context, String type) {
        boolean result;
        // transfer uses its own allocation:single:create:branch probe; every other type shares
        // biz:order:create:branch, checked with the stored role name and a null owner.
        if ("transfer".equals(type)) {
            result = hasCreateTransferBranchOrderPermission(context, false);
        } else {
            result = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, PrefUtils.getStoredString(context, "roleName"), "biz:order:create:branch", null, false, false, false, "", "");
        }
        // The probe always runs first, so it happens even when the branch flags would make the
        // result false.
        return result && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag();
    }

    /**
     * 判断该类型是否有查看分店订单权限，且当前为开启分店的主店
     */
    public boolean hasViewBranchOrderPermission(Context context, String type) {
        boolean result;
        // Same pattern as the create check: transfer uses allocation:single:view:branch, all other
        // types biz:order:view:branch, then both branch flags must hold.
        if ("transfer".equals(type)) {
            result = hasViewTransferBranchOrderPermission(context, false);
        } else {
            result = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, PrefUtils.getStoredString(context, "roleName"), "biz:order:view:branch", null, false, false, false, "", "");
        }
        return result && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag();
    }

    /**
     * 获取调拨单创建分店订单权限
     */
    public boolean hasCreateTransferBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "allocation:single:create:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取调拨单修改分店订单权限
     */
    public boolean hasUpdateTransferBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "allocation:single:update:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取调拨单删除分店订单权限
     */
    public boolean hasDeleteTransferBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "allocation:single:delete:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取调拨单查看分店订单权限
     */
    public boolean hasViewTransferBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "allocation:single:view:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取查看分店客户的权限
     */
    public boolean hasViewBranchClientPermission(Context context) {
        // This overload uses tryAutoLogin with the stored role and also needs both branch flags,
        // whereas the needToast overload below only asks updateUserInfo and does not check the
        // flags.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin((Activity) context, PrefUtils.getStoredString(context, "roleName"), "crm:customer:view:branch", null, false, false)
                && OwnerVO.getOwnerVO().getValueAddedServiceVO().isBranchFlag() && OwnerVO.getOwnerVO().isMainBranchFlag();
    }

    /**
     * 获取查看分店客户的权限
     */
    public boolean hasViewBranchClientPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "crm:customer:view:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取创建分店订单权限
     */
    public boolean hasCreateBranchOrderPermission(Context context, boolean needToast) {
        // Unlike the type-based overload above, this one does not check the branch flags and
        // passes an empty role.
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "biz:order:create:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取查看分店订单权限
     */
    public boolean hasViewBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "biz:order:view:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取修改分店订单权限
     */
    public boolean hasUpdateBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "biz:order:update:branch", "", false, needToast, false, "", "");
    }

    /**
     * 判断分店订单编辑权限
     */
    public boolean hasEditBranchOrderPermission(Activity activity, boolean needToast) {
        // Goes through PermissionManager.checkPermission rather than IUserService, passing only
        // the permission and needToast.
        return PermissionManager.checkPermission("biz:order:update:branch", needToast);
    }

    /**
     * 获取删除分店订单权限
     */
    public boolean hasDeleteBranchOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "biz:order:delete:branch", "", false, needToast, false, "", "");
    }

    /**
     * 获取单据其他费用查看权限
     */
    public boolean hasOrderOtherAmtPermission(Activity activity) {
        // Reads PermissionManager.hasPermission for purchase:cost:view, with no toast option.
        return PermissionManager.hasPermission("purchase:cost:view");
    }

    /**
     * 修改采购申请单的权限判断
     */
    public boolean hasUpdatePurchaseApplyOrderPermission(Context context, boolean needToast) {
        // The purchase-apply probes here use purchase:apply names, unlike the
        // biz:order:purchase:apply prefix the type mapping gives for purchaseApply.
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "purchase:apply:update", "", false, needToast, false, "", "");
    }

    /**
     * 查看采购申请单的权限判断
     */
    public boolean hasViewPurchaseApplyOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "purchase:apply:view", "", false, needToast, false, "", "");
    }

    /**
     * 对分店创单付款单的权限判断
     */
    public boolean hasCreateBranchPaymentOrderPermission(Context context, boolean needToast) {
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo((Activity) context, "", "branch:order:pay:create", "", false, needToast, false, "", "");
    }
}
