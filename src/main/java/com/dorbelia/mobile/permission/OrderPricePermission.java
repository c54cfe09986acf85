/*
 * Answers yes/no questions about which price, discount, cost, settlement, payable, receivable and
 * return-reversal figures the user may see or edit on an order. Each answer is keyed by an
 * order-type string such as "sales", "purchase", "delivery", "receive", "salesRefund",
 * "purchaseRefund" or "process". Most checks read the global PermissionManager for the logged-in
 * user, while the role-based ones go through PermissionUtil.hasPermission with a role name, and
 * some combine both. One lazily created instance is shared through getInstance and holds no other
 * state, so the checks can be called in any order. The alias methods at the end route other call
 * names onto the same checks.
 */
package com.dorbelia.mobile.permission;

import android.app.Activity;

import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.util.PermissionUtil;

public class OrderPricePermission {

    /**
     * Shared instance, created on the first getInstance call; the outer null test lets later calls
     * skip the lock, and the inner test stops a second construction by a thread that waited on it.
     */
    private static OrderPricePermission instance;

    public static OrderPricePermission getInstance() {
        if (null == instance) {
            synchronized (OrderPricePermission.class) {
                if (null == instance) {
                    instance = new OrderPricePermission();
                }
            }
        }
        return instance;
    }

    /**
     * An edit grant also counts as permission to view. Example: a "receive" order with only
     * biz:prod:update:purchasePrice granted fails the view mapping but passes through
     * hasUpdatePricePermission.
     */
    public boolean hasPricePermission(Activity activity, String orderType) {
        return canViewByOrderType(activity, orderType, true) || hasUpdatePricePermission(activity, orderType);
    }

    /**
     * Maps each order type to the view grants that reveal its price: the plain product price
     * grant, widened for document types by their settlement-money or return-amount grant. All six
     * grants are read before branching, whatever the type; unknown types and null fall through to
     * false, since "x".equals(null) is false.
     */
    private boolean canViewByOrderType(Activity activity, String orderType, boolean isShowDialog) {
        boolean purchasePricePermission = PermissionManager.hasPermission("biz:prod:view:purchasePrice");
        boolean salesPricePermission = PermissionManager.hasPermission("biz:prod:view:salesPrice");
        boolean hasSalesMoneyPermission = PermissionManager.hasPermission("biz:salesdelivery:money");
        boolean hasPurchaseMoneyPermission = PermissionManager.hasPermission("biz:purchasedelivery:money");
        boolean salesReturnPermission = PermissionManager.hasPermission("biz:salesreturn:view:amt");
        boolean purchaseReturnPermission = PermissionManager.hasPermission("biz:purchasereturn:view:amt");
        if ("sales".equals(orderType)) {
            return salesPricePermission;
        } else if ("purchase".equals(orderType)) {
            return purchasePricePermission;
        } else if ("delivery".equals(orderType)) {
            return salesPricePermission || hasSalesMoneyPermission;
        } else if ("receive".equals(orderType)) {
            return purchasePricePermission || hasPurchaseMoneyPermission;
        } else if ("salesRefund".equals(orderType)) {
            return salesPricePermission || salesReturnPermission;
        } else if ("process".equals(orderType)) {
            // Processing orders are priced on the purchase side, or unlocked by the machining
            // amount grant.
            return purchasePricePermission || hasMachiningPermission(activity, "process");
        } else if ("purchaseRefund".equals(orderType)) {
            return purchasePricePermission || purchaseReturnPermission;
        }
        return false;
    }

    /**
     * Role-based variant that matches the type by substring, so "salesRefund" counts as sales and
     * "purchaseRefund" as purchase; sales is tested first. Types containing neither, such as
     * "delivery" or "process", give false. orderType must not be null, as contains is called on
     * it.
     */
    public boolean hasProductPricePermission(Activity activity, String roleName, String orderType) {
        boolean checkSale = orderType.contains("sales");
        if (checkSale) {
            boolean view = PermissionUtil.hasPermission(activity, roleName, "biz:prod:view:salesPrice", "", false, false);
            boolean update = PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:salesPrice", "", false, false);
            return view || update;
        }
        boolean checkPurchase = orderType.contains("purchase");
        if (checkPurchase) {
            boolean view = PermissionUtil.hasPermission(activity, roleName, "biz:prod:view:purchasePrice", "", false, false);
            boolean update = PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:purchasePrice", "", false, false);
            return view || update;
        }
        return false;
    }

    /**
     * Sales, delivery and salesRefund use the sales edit grant. Purchase, process, receive and
     * every other value, including purchaseRefund, unknown types and null, end at the purchase
     * edit grant on the last line.
     */
    public boolean hasUpdatePricePermission(Activity activity, String orderType) {
        boolean purchase = PermissionManager.hasPermission("biz:prod:update:purchasePrice");
        boolean sale = PermissionManager.hasPermission("biz:prod:update:salesPrice");
        if ("sales".equals(orderType)) {
            return sale;
        }
        // Purchase and process skip the sales-side tests and go straight to the purchase grant.
        if (!"purchase".equals(orderType) && !"process".equals(orderType)) {
            if ("delivery".equals(orderType)) {
                return sale;
            }
            if ("receive".equals(orderType)) {
                return purchase;
            }
            if ("salesRefund".equals(orderType)) {
                return sale;
            }
        }
        return purchase;
    }

    /**
     * The result depends only on the activity and order type, exactly as in hasPricePermission.
     */
    public boolean canViewPrice(Activity activity, String orderType, String roleName, long productId) {
        return hasPricePermission(activity, orderType);
    }

    public boolean canViewPriceWithSingle(Activity activity, String orderType, String roleName, String singleDiscountRole, long dataId) {
        return hasPricePermission(activity, orderType);
    }
    // 毛利率权限


    public boolean hasGrossProfitPermission(Activity activity, String roleName) {
        // A null role becomes empty so it can be passed on as the target role of the lookups
        // below.
        if (roleName == null) {
            roleName = "";
        }
        // Gross profit needs four grants at once: view access to sales orders for roleName,
        // average-cost and sales price access for the current user's role, and gross:profit:view
        // for the current role with roleName as the target.
        String owerRoleName = OrderPermissionManager.getInstance().getRoleName(activity);//获取"我"的角色权限
        boolean mnView = PermissionUtil.hasPermission(activity, owerRoleName, "gross:profit:view", roleName, false, false);
        return OrderPermissionManager.getInstance().hasViewPermission(activity, roleName, "sales", false)
                && hasAvePriceViewPermission(activity, owerRoleName) && hasProductPricePermission(activity, owerRoleName, "sales") && mnView;
    }

    protected boolean hasAvePriceViewPermission(Activity activity, String roleName) {
        boolean view = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:view:avePrice", "", false, false);
        boolean update = PermissionUtil.hasPermission(activity, roleName, "biz:inventory:update:avePrice", "", false, false);
        // The non-short-circuit | runs both lookups every time; the boolean result equals that of
        // ||.
        return view | update;
    }


    public boolean hasAvePricePermission(Activity activity) {
        boolean view = PermissionManager.hasPermission("biz:inventory:view:avePrice");
        // The global view grant is checked first; holding the edit grant also allows viewing.
        return view || hasAvePriceUpdatePermission(activity, false);
    }

    public boolean hasAvePriceUpdatePermission(Activity activity, boolean showToast) {
        return PermissionManager.hasPermission("biz:inventory:update:avePrice");
    }

    // 成本列权限

    public boolean hasCostViewWithSinglePermission(Activity activity, String orderType, String roleName, String singleDiscountRole, long dataId) {
        // The cost column on single-discount screens needs both the status-aware update right on
        // the order and the single-discount grant for the given roles.
        return OrderPermissionHelper.canUpdateOrderWithStatus(activity, roleName, orderType, false, dataId, false)
                && hasSingleDiscountPermission(activity, roleName, singleDiscountRole);
    }

    public boolean hasCostViewPermission(Activity activity, String orderType, String roleName, long dataId) {
        boolean update = OrderPermissionHelper.canUpdateOrderWithStatus(activity, roleName, orderType, false, dataId, false);
        // Passes false as isShowDialog, so this check is made without a dialog.
        boolean price = canViewPreferentialAmount(activity, false);
        return update && price;
    }

    /**
     * 折扣权限
     */
    public boolean hasDiscountPermission(Activity activity, String roleName, String orderType) {
        String view, update;
        // Sales-side types use the product discount keys and purchase-side types the purchase
        // discount keys; any other type, including "process" and null, returns false before any
        // lookup.
        boolean checkSale = "sales".equals(orderType) || "salesRefund".equals(orderType) || "delivery".equals(orderType);
        boolean checkPurchase = "purchase".equals(orderType) || "purchaseRefund".equals(orderType) || "receive".equals(orderType);
        if (checkSale) {
            view = "biz:prod:view:discount";
            update = "biz:prod:update:discount";
        } else if (checkPurchase) {
            view = "view:product:purchase:discount";
            update = "update:product:purchase:discount";
        } else {
            return false;
        }
        boolean hasViewDiscount = PermissionUtil.hasPermission(activity, roleName, view, "", false, false);
        boolean hasUpdateDiscount = PermissionUtil.hasPermission(activity, roleName, update, "", false, false);
        boolean hasSalesMoneyPermission = PermissionManager.hasPermission("biz:salesdelivery:money");
        boolean hasPurchaseMoneyPermission = PermissionManager.hasPermission("biz:purchasedelivery:money");
        boolean salesReturnPermission = PermissionManager.hasPermission("biz:salesreturn:view:amt");
        boolean purchaseReturnPermission = PermissionManager.hasPermission("biz:purchasereturn:view:amt");
        // Delivery, receive and both refund types also accept their settlement-money or
        // return-amount grant; plain "sales" and "purchase" need one of the two discount grants.
        if ("delivery".equals(orderType)) {
            return hasViewDiscount || hasUpdateDiscount || hasSalesMoneyPermission;
        } else if ("receive".equals(orderType)) {
            return hasViewDiscount || hasUpdateDiscount || hasPurchaseMoneyPermission;
        } else if ("salesRefund".equals(orderType)) {
            return hasViewDiscount || hasUpdateDiscount || salesReturnPermission;
        } else if ("purchaseRefund".equals(orderType)) {
            return hasViewDiscount || hasUpdateDiscount || purchaseReturnPermission;
        } else {
            return hasViewDiscount || hasUpdateDiscount;
        }
    }

    public boolean hasProductDiscountPermission(Activity activity, String roleName) {
        boolean hasViewDiscount = PermissionUtil.hasPermission(activity, roleName, "biz:prod:view:discount", "", false, false);
        boolean hasUpdateDiscount = PermissionUtil.hasPermission(activity, roleName, "biz:prod:update:discount", "", false, false);
        return hasViewDiscount || hasUpdateDiscount;
    }

    public boolean hasPurchaseDiscountPermission(Activity activity, String roleName) {
        boolean hasViewDiscount = PermissionUtil.hasPermission(activity, roleName, "view:product:purchase:discount", "", false, false);
        boolean hasUpdateDiscount = PermissionUtil.hasPermission(activity, roleName, "update:product:purchase:discount", "", false, false);
        return hasViewDiscount || hasUpdateDiscount;
    }

    public boolean hasSingleDiscountPermission(Activity activity, String roleName, String owerRoleName) {
        // The arguments are swapped against the parameter order: owerRoleName is passed as the
        // role and roleName as the target.
        return PermissionUtil.hasPermission(activity, owerRoleName, "biz:single:view:discount", roleName, false, false);
    }


    public boolean hasMachiningPermission(Activity activity, String orderType) {
        // The same global machining grant is read for every order type.
        return PermissionManager.hasPermission("viewAmt:single:machining");
    }

    /**
     * 优惠金额列权限
     */
    public boolean canViewPreferentialAmount(Activity activity, boolean isShowDialog) {
        return PermissionManager.checkPermission("view:preferential:amount", isShowDialog);
    }

    /**
     * 结算信息权限
     */
    public boolean hasMoneyPermission(Activity activity, String orderType) {
        // Only the four settlement document types map to a money grant; sales, purchase, process,
        // unknown types and null give false.
        if ("delivery".equals(orderType)) {
            return PermissionManager.hasPermission("biz:salesdelivery:money");
        } else if ("receive".equals(orderType)) {
            return PermissionManager.hasPermission("biz:purchasedelivery:money");
        } else if ("salesRefund".equals(orderType)) {
            return PermissionManager.hasPermission("biz:salesreturn:view:amt");
        } else if ("purchaseRefund".equals(orderType)) {
            return PermissionManager.hasPermission("biz:purchasereturn:view:amt");
        }
        return false;
    }

    /**
     * 应付列权限
     */
    public boolean hasPayPermission(Activity activity, String orderType) {
        // The || chain binds tighter than ?:, so the whole chain is the condition. Purchase,
        // purchaseRefund and process use the purchase-pay prefix; every other type uses sales-pay.
        // Example: "receive" checks biz:salespay:create and biz:salespay:update.
        String payPermission = "purchase".equals(orderType) || "purchaseRefund".equals(orderType)
                || "process".equals(orderType) ? "biz:purchasepay" : "biz:salespay";
        boolean hasCreate = PermissionUtil.hasPermission(activity, null, payPermission + ":create", "", true, false);
        boolean hasUpdate = PermissionUtil.hasPermission(activity, null, payPermission + ":update", "", true, false);
        return hasCreate || hasUpdate;
    }

    /**
     * 应收列权限
     */
    public boolean hasArrearsPermission(Activity activity, String orderType, String owerRoleName, String roleName) {
        // Only "advance" selects the advance receivable grant; every other type, null included,
        // checks the cumulative arrears grant.
        String arrearsPermission = "advance".equals(orderType)
                ? "advance:account:receivable" : "cumulative:amount:arrears";
        return PermissionUtil.hasPermission(activity, roleName, arrearsPermission, owerRoleName, false, false);
    }

    /**
     * 退货冲销权限
     */
    public boolean hasReturnReversePermission(Activity activity, String orderType, String owerRoleName, String roleName) {
        // Any type other than "salesRefund", null included, is checked as a purchase return.
        String reversePermission = "salesRefund".equals(orderType)
                ? "biz:salesreturn:reverse" : "biz:purchasereturn:reverse";

        boolean hasPermission = PermissionUtil.hasPermission(activity, roleName, reversePermission, owerRoleName, false, false);
        return hasPermission;
    }

    // the names the bill, tablet and line-entry screens call these by
    public boolean hasPermission(Activity activity, String orderType) {
        return hasPricePermission(activity, orderType);
    }

    /**
     * Despite sharing the name with the price alias above, this four-argument overload checks the
     * arrears grant.
     */
    public boolean hasPermission(Activity activity, String orderType, String owerRoleName, String roleName) {
        return hasArrearsPermission(activity, orderType, owerRoleName, roleName);
    }

    /**
     * This and canEditPrice both resolve to the edit-price check.
     */
    public boolean hasViewUpdatePricePermission(Activity activity, String orderType) {
        return hasUpdatePricePermission(activity, orderType);
    }

    public boolean canEditPrice(Activity activity, String orderType) {
        return hasUpdatePricePermission(activity, orderType);
    }

    /**
     * Two-argument form of canViewPrice, giving the same answer as the overload that also takes a
     * role and product id.
     */
    public boolean canViewPrice(Activity activity, String orderType) {
        return hasPricePermission(activity, orderType);
    }
}
