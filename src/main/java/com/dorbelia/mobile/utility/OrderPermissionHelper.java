/*
 * Answers permission questions about orders and builds a product's display name for order lines.
 * Most checks follow one pattern. If the order type is one a branch can own, and the order's
 * branch id is positive and not the main branch, then branch-order permissions apply, and often
 * the branch's own grant to the main store (create, cancel, update/delete) is also required. In
 * every other case the standard per-order-type permission applies. Several checks show a toast
 * when showTip is true. The final methods are alternative names that delegate to the earlier ones.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public class OrderPermissionHelper {
    /**
     * Sets the id and name on the ProdVO returned by dvo.getProduct() and returns it. The display
     * name (chenName) is the product name followed by optional "-spec" and "-color" parts, chosen
     * by the flags. For example, "Shirt", spec "L", color "Red" and number "01" with all three
     * flags set give "Shirt-L-01Red".
     */
    public static ProdVO buildProductName(OrderDetailVO dvo, OrderProductFlags orderProductFlags) {
        ProdVO prodVO = dvo.getProduct();
        prodVO.setId(dvo.getProdId());

        ProdDimAttrVO attrVO = dvo.getProdDimUnitVO().getProdDimAttrVO();
        String colorName = attrVO.getColorName();
        String colorNumber = attrVO.getColorNumber();
        String specName = attrVO.getSpecName();
        String prodName = attrVO.getProdName();

        // The name is set even when it is empty, but chenName is set only when the product name is
        // non-empty.
        prodVO.setName(prodName);
        if (!TextUtils.isEmpty(prodName)) {
            StringBuffer buffer = new StringBuffer(prodVO.getName());
            if (orderProductFlags.isSpecFlag() && !TextUtils.isEmpty(specName)) {
                buffer.append("-").append(specName);
            }
            if (orderProductFlags.isColorFlag() && !TextUtils.isEmpty(colorName)) {
                buffer.append("-");
                // The color number goes in front of the color name only when contrast-color
                // numbering is on and a number exists.
                if (orderProductFlags.isContrastColorNoFlag() && !TextUtils.isEmpty(colorNumber)) {
                    buffer.append(colorNumber).append(colorName);
                } else {
                    buffer.append(colorName);
                }
            }
            prodVO.setChenName(buffer.toString());
        }
        return prodVO;
    }

    /**
     * Returns the first cached branch that has a type other than 0, is available, is not expired
     * and lets the main store create its orders. It returns null if there is none or the cache
     * list is empty.
     */
    public static BranchCacheVO findMainOrderBranch() {
        if (CollectionUtils.isNotEmpty(OwnerVO.getOwnerVO().getBranchCacheVOList())) {
            for (BranchCacheVO branchCacheVO : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                if (branchCacheVO.getBranchType() != 0
                    && branchCacheVO.getAvailable()
                    && !branchCacheVO.getExpireFlag()
                    && branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO()
                            .getMainOrderBranchCreate()) {
                    return branchCacheVO;
                }
            }
        }

        return null;
    }

    /**
     * For another branch's order, checks the branch cancel permission without its own tip, so that
     * the right toast can be chosen here. Holding the permission while the branch denies
     * main-store cancel shows one message, and lacking the permission shows another.
     */
    public static boolean canCancelOrder(Context mContext, String orderTypeName, String orderTypeInApi,
                                         boolean showTip, Long branchId) {
        boolean hasPermission;

        if (isBranchOrderType(orderTypeInApi)
                && null != branchId
                && branchId > 0
                && isOtherBranch(branchId)) {
            hasPermission = OrderPermissionManager.getInstance().hasCancelBranchPermission(mContext, false);

            if (hasPermission && !OwnerVO.getOwnerVO().getMainOrderBranchCancel(branchId)) {
                hasPermission = false;
                if (showTip) {
                    ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_cancel));
                }
            } else {
                if (!hasPermission && showTip) {
                    ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_not_has_cancel));
                }
            }
        } else {
            // For own-branch or non-branch order types, the standard cancel check handles the tip
            // itself.
            hasPermission = OrderPermissionManager.getInstance().hasCancelPermission(mContext, orderTypeName,
                    orderTypeInApi, showTip);
        }

        return hasPermission;
    }

    public static boolean canCreateBranchOrder(Context mContext, String orderType, boolean showTip, Long branchId) {
        // true表示有权限创建分机构单据
        boolean canOperate;

        if (isBranchOrderType(orderType)
                && null != branchId
                && branchId > 0
                && isOtherBranch(branchId)) {
            // Transfer orders have their own branch-create permission. Every other branch order
            // type uses the general branch-create permission.
            if ("transfer".equals(orderType)) {
                canOperate = OrderPermissionManager.getInstance().hasCreateTransferBranchOrderPermission(mContext, false);
            } else {
                canOperate = OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(mContext, false);
                // 收款单：有分机构单据新建权限或分机构付款单新建权限即可
                if ("salespay".equals(orderType)) {
                    // A salespay order also passes with only the branch payment-create permission.
                    if (canOperate || OrderPermissionManager.getInstance()
                            .hasCreateBranchPaymentOrderPermission(mContext, false)) {
                        canOperate = true;
                    } else {
                        canOperate = false;
                    }
                }
            }

            // Both failure cases show the same main-store message. Even with the permission, the
            // branch must allow the main store to create.
            if (canOperate && !OwnerVO.getOwnerVO().getMainOrderBranchCreate(branchId)) {
                canOperate = false;
                if (showTip) {
                    ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_create));
                }
            } else {
                if (!canOperate) {
                    if (showTip) {
                        ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_create));
                    }
                }
            }
        } else {
            canOperate = OrderPermissionManager.getInstance().hasCreatePermission(mContext, orderType, showTip);
        }

        return canOperate;
    }

    /**
     * Never shows a tip. The non-branch path casts the context to Activity, so callers must pass
     * an Activity.
     */
    public static boolean canCreatePaymentOrder(Context mContext, String orderType, Long branchId) {
        // true表示有权限创建分机构单据
        boolean canOperate;

        if (isBranchOrderType(orderType)
                && null != branchId
                && branchId > 0
                && isOtherBranch(branchId)) {
            canOperate = OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(mContext, false);

            if (canOperate && !OwnerVO.getOwnerVO().getMainOrderBranchCreate(branchId)) {
                canOperate = false;
            }
        } else {
            canOperate = PricePermissionManager.getInstance().hasCreateAccess((Activity) mContext, orderType);
        }

        return canOperate;
    }

    /**
     * The branch permission checks get showTip passed to them. The extra toast here covers only a
     * branch that denies main-store update and delete.
     */
    public static boolean canDeleteOrder(Context mContext, String orderType, String orderTypeInApi, boolean showTip, Long branchId) {
        boolean hasPermission;

        if (isBranchOrderType(orderTypeInApi)
                && null != branchId
                && branchId > 0
                && isOtherBranch(branchId)) {
            if ("transfer".equals(orderTypeInApi)) {
                hasPermission = OrderPermissionManager.getInstance().hasDeleteTransferBranchOrderPermission(mContext,
                        showTip);
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasDeleteBranchOrderPermission(mContext, showTip);
            }

            if (hasPermission && !OwnerVO.getOwnerVO().getMainOrderBranchUpdateDel(branchId)) {
                hasPermission = false;
                if (showTip) {
                    ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_delete));
                }
            }
        } else {
            hasPermission = OrderPermissionManager.getInstance().hasDeletePermission(mContext, orderType,
                    orderTypeInApi, showTip);
        }

        return hasPermission;
    }

    /**
     * @return true表示有权限创建单据
     */
    public static boolean hasMainBranchCreateRight() {
        // Uses the same criteria as findMainOrderBranch, but only reports whether any such branch
        // exists.
        if (CollectionUtils.isNotEmpty(OwnerVO.getOwnerVO().getBranchCacheVOList())) {
            for (BranchCacheVO branchCacheVO : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                if (branchCacheVO.getBranchType() != 0
                        && branchCacheVO.getAvailable()
                        && !branchCacheVO.getExpireFlag()
                        && branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO()
                        .getMainOrderBranchCreate()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike canUpdateOrderWithStatus, this does not require the branch to grant main-store update
     * and delete.
     */
    public static boolean canUpdateOrderByBranch(Context mContext, String orderTypeName, String orderTypeInApi,
                                                 boolean showTip, Long orderBranchId) {
        boolean hasPermission;

        if (isBranchOrderType(orderTypeInApi)
                && null != orderBranchId
                && orderBranchId > 0
                && isOtherBranch(orderBranchId)) {
            if ("transfer".equals(orderTypeInApi)) {
                hasPermission = OrderPermissionManager.getInstance().hasUpdateTransferBranchOrderPermission(mContext,
                        showTip);
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasUpdateBranchOrderPermission(mContext, showTip);
            }
        } else {
            // For purchaseApply, the basic update permission is checked first, and the
            // purchase-apply update permission is checked only if it fails.
            if ("purchaseApply".equals(orderTypeInApi)) {
                // 基础修改权限或采购申请修改权限任一即可
                boolean hasCreatePermission = OrderPermissionManager.getInstance()
                        .hasUpdatePermission(mContext, orderTypeName, orderTypeInApi, showTip);
                if (hasCreatePermission) {
                    hasPermission = true;
                } else {
                    hasPermission = OrderPermissionManager.getInstance()
                            .hasUpdatePurchaseApplyOrderPermission(mContext, showTip);
                }
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasUpdatePermission(mContext, orderTypeName,
                        orderTypeInApi, showTip);
            }
        }

        return hasPermission;
    }

    public static boolean canUpdateOrderWithStatus(Context mContext, String
            orderTypeName, String orderTypeInApi, boolean showTip, Long orderBranchId, boolean isWaitingStockInOrOut) {
        boolean hasPermission;

        if (isBranchOrderType(orderTypeInApi)
                && null != orderBranchId
                && orderBranchId > 0
                && isOtherBranch(orderBranchId)) {
            if ("transfer".equals(orderTypeInApi)) {
                hasPermission = OrderPermissionManager.getInstance().hasUpdateTransferBranchOrderPermission(mContext,
                        showTip);
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasUpdateBranchOrderPermission(mContext, showTip);
            }

            // Even with the permission, updating another branch's order needs that branch's
            // main-store update/delete grant.
            if (hasPermission && !OwnerVO.getOwnerVO().getMainOrderBranchUpdateDel(orderBranchId)) {
                hasPermission = false;
                if (showTip) {
                    ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_update));
                }
            }
        } else if ("purchaseApply".equals(orderTypeInApi)) {
            // 只有其中一个权限有权限，则单据可以设置
            hasPermission = OrderPermissionManager.getInstance()
                    .hasUpdatePurchaseApplyOrderPermission(mContext, showTip)
                    || OrderPermissionManager.getInstance().hasUpdatePermission(mContext
                            , orderTypeName
                            , orderTypeInApi
                            , showTip);
        } else {// 非分机构单据，按基础权限判断
            if (isWaitingStockInOrOut) {// true表示是否为待出入库单据
                // Orders waiting for stock in or out are checked against the "wait" permission
                // category instead of their own order type.
                hasPermission = OrderPermissionManager.getInstance().hasUpdatePermission(mContext, orderTypeName,
                        "wait", showTip);
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasUpdatePermission(mContext, orderTypeName,
                        orderTypeInApi, showTip);
            }
        }

        return hasPermission;
    }

    /**
     * Checks only the branch's grant to the main store, not the user's own permissions. It returns
     * true for any case outside the other-branch condition.
     */
    public static boolean checkBranchUpdateAllowed(Context mContext, String orderTypeInApi, boolean showTip, Long orderBranchId) {
        // true表示有权限编辑
        boolean hasPermission;
        if (isBranchOrderType(orderTypeInApi)
                && null != orderBranchId
                && orderBranchId > 0
                && isOtherBranch(orderBranchId)
                && !OwnerVO.getOwnerVO().getMainOrderBranchUpdateDel(orderBranchId)) {
            if (showTip) {
                ToastUtils.showShortToastNoContext(mContext.getString(R.string.tip_main_shop_not_has_update));
            }
            hasPermission = false;
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    public static boolean canUpdateOrderSimple(Context mContext, String orderTypeName, boolean showTip, Long orderBranchId) {
        boolean hasPermission;

        // Unlike the other checks, this does not test isBranchOrderType, so any order type from
        // another branch uses the branch update permission.
        if (null != orderBranchId && orderBranchId > 0 && isOtherBranch(orderBranchId)) { // 分机构按分机构单据权限判断
            hasPermission = OrderPermissionManager.getInstance().hasUpdateBranchOrderPermission(mContext, showTip);
        } else {// 没有分机构单据权限
            hasPermission = OrderPermissionManager.getInstance().hasUpdatePermission(mContext, orderTypeName, "wait"
                    , showTip);
        }

        return hasPermission;
    }


    public static boolean canViewOrder(Context mContext, String orderTypeName, String orderTypeInApi, boolean
            showTip, Long branchId) {
        boolean hasPermission;

        if (isBranchOrderType(orderTypeInApi)
                && null != branchId
                && branchId > 0
                && isOtherBranch(branchId)) {
            if ("transfer".equals(orderTypeInApi)) {
                hasPermission = OrderPermissionManager.getInstance().hasViewTransferBranchOrderPermission(mContext, showTip);
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(mContext, showTip);
            }
        } else {
            // For purchaseApply, the purchase-apply view permission is tried first, and the basic
            // view permission is the fallback.
            if ("purchaseApply".equals(orderTypeInApi)) {
                // 先验证是否拥有采购申请单据查看权限
                boolean hasBranchPermission = OrderPermissionManager.getInstance()
                        .hasViewPurchaseApplyOrderPermission(mContext, showTip);
                if (hasBranchPermission) {
                    hasPermission = true;
                } else {
                    hasPermission = OrderPermissionManager.getInstance().hasViewPermission(mContext, orderTypeName,
                            orderTypeInApi, showTip);
                }
            } else {
                hasPermission = OrderPermissionManager.getInstance().hasViewPermission(mContext, orderTypeName,
                        orderTypeInApi, showTip);
            }
        }
        return hasPermission;
    }

    /**
     * These five API order types are the only ones that the checks above treat as branch-owned.
     */
    public static boolean isBranchOrderType(String orderTypeInApi) {
        return "sales".equals(orderTypeInApi)
                || "salesRefund".equals(orderTypeInApi)
                || "delivery".equals(orderTypeInApi)
                || "transfer".equals(orderTypeInApi)
                || "salespay".equals(orderTypeInApi);
    }

    /**
     * True only when the branch value-added service is on, the current user is at the main branch,
     * and the given id is not the main branch id.
     */
    public static boolean isOtherBranch(Long branchId) {
        return PrintDataManager.getInstance().hasBranchValueAdded()
                && PrintDataManager.getInstance().isMainBranch()
                && !OwnerVO.getOwnerVO().getMainBranchId().equals(branchId);
    }

    /**
     * 是否待出库的销售单
     */
    public static boolean isWaitingSalesOrder(OrderVO orderVO, String type) {
        if (orderVO != null && "sales".equals(type)) {
            // Only a sales order whose status is exactly "wait" counts. A null order or any other
            // type gives false.
            return !TextUtils.isEmpty(orderVO.getOrderStatus())
                    && ("wait".equals(orderVO.getOrderStatus()));
        }
        return false;
    }

    // the names the bill and fee screens call these by
    public static ProdVO buildProduct(OrderDetailVO dvo, OrderProductFlags orderProductFlags) {
        return buildProductName(dvo, orderProductFlags);
    }

    public static BranchCacheVO getCurrentBranch() {
        return findMainOrderBranch();
    }

    /**
     * isBranchDataEnabled and isBranchOrderEnabled both return the same result as
     * hasMainBranchCreateRight.
     */
    public static boolean isBranchDataEnabled() {
        return hasMainBranchCreateRight();
    }

    public static boolean isBranchOrderEnabled() {
        return hasMainBranchCreateRight();
    }

    /**
     * Despite its general name, this checks only whether the user may create an order.
     */
    public static boolean hasPermission(Context mContext, String orderType, boolean showTip, Long branchId) {
        return canCreateBranchOrder(mContext, orderType, showTip, branchId);
    }
}
