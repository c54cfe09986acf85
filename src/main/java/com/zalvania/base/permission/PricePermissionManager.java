/*
 * Decides whether the user may see or change prices on a document type. View access accepts the
 * product-level sales or purchase price permission or the type's own amount permission, update
 * access maps each type to one of the two price-update permissions, and hasPricePermission accepts
 * either. Checks read PermissionManager, except hasCreateAccess, which asks PermissionUtil for the
 * matching payment-create permission.
 */
package com.zalvania.base.permission;

import android.app.Activity;

import com.zalvania.base.util.PermissionUtil;

public class PricePermissionManager {

    /**
     * Created lazily by getInstance under a class lock; the class keeps no other state.
     */
    private static PricePermissionManager instance;

    public static PricePermissionManager getInstance() {
        if (instance == null) {
            synchronized (PricePermissionManager.class) {
                if (instance == null) {
                    instance = new PricePermissionManager();
                }
            }
        }

        return instance;
    }

    /**
     * All six permissions are read before the type is examined. sales and purchase accept only
     * their product price permission; delivery, receive, salesRefund, purchaseRefund and process
     * also accept their own amount permission, e.g. delivery passes with biz:prod:view:salesPrice
     * or biz:salesdelivery:money. Any other type, including null, gives false.
     */
    private boolean hasViewPricePermission(Activity activity, String type, boolean needToast) {
        boolean viewPurchasePricePermission = PermissionManager.hasPermission("biz:prod:view:purchasePrice");
        boolean viewSalesPricePermission = PermissionManager.hasPermission("biz:prod:view:salesPrice");
        boolean viewSalesDeliveryPricePermission = PermissionManager.hasPermission("biz:salesdelivery:money");
        boolean viewReceiveDeliveryPricePermission = PermissionManager.hasPermission("biz:purchasedelivery:money");
        boolean viewSalesReturnPricePermission = PermissionManager.hasPermission("biz:salesreturn:view:amt");
        boolean viewPurchaseReturnPricePermission = PermissionManager.hasPermission("biz:purchasereturn:view:amt");
        if ("sales".equals(type)) {
            return viewSalesPricePermission;
        } else if ("purchase".equals(type)) {
            return viewPurchasePricePermission;
        } else if ("delivery".equals(type)) {
            return viewSalesPricePermission || viewSalesDeliveryPricePermission;
        } else if ("receive".equals(type)) {
            return viewPurchasePricePermission || viewReceiveDeliveryPricePermission;
        } else if ("salesRefund".equals(type)) {
            return viewSalesPricePermission || viewSalesReturnPricePermission;
        } else if ("process".equals(type)) {
            return viewPurchasePricePermission || hasMachiningAmtPermission(activity, type);
        } else if ("purchaseRefund".equals(type)) {
            return viewPurchasePricePermission || viewPurchaseReturnPricePermission;
        }
        return false;
    }

    /**
     * 判断是否有对应收付款单的创建权限
     */
    public boolean hasCreateAccess(Activity activity, String type){
        String permission;
        // purchase, purchaseRefund and process need biz:purchasepay:create; every other type,
        // including null, needs biz:salespay:create.
        if("purchase".equals(type)
            ||"purchaseRefund".equals(type)
            ||"process".equals(type)){
            permission =  "biz:purchasepay" + ":create";
        }else{
            permission = "biz:salespay" + ":create";
        }
        return PermissionUtil.hasPermission(activity, null, permission, "", true, false);
    }

    /**
     * 是否有修改价格的权限，其他类型按采购价判断
     */
    public boolean hasUpdatePricePermission(Activity activity, String type) {
        boolean updatePurchasePricePermission = PermissionManager.hasPermission("biz:prod:update:purchasePrice");
        boolean updateSalesPricePermission = PermissionManager.hasPermission("biz:prod:update:salesPrice");

        if ("sales".equals(type)) {
            return updateSalesPricePermission;
        } else if ("purchase".equals(type)) {
            return updatePurchasePricePermission;
        } else if ("delivery".equals(type)) {
            return updateSalesPricePermission;
        } else if ("receive".equals(type)) {
            return updatePurchasePricePermission;
        } else if ("process".equals(type)) {
            return updatePurchasePricePermission;
        } else if ("purchaseRefund".equals(type)) {
            return updatePurchasePricePermission;
        } else if ("salesRefund".equals(type)) {
            return updateSalesPricePermission;
        }
        // E.g. transfer or a null type may edit prices only with biz:prod:update:purchasePrice.
        return updatePurchasePricePermission;
    }


    /** Whether the user may see the prices of this document type. */
    public boolean canViewPrice(Activity activity, String type) {
        // Unlike hasPricePermission, update rights alone do not make this true.
        return hasViewPricePermission(activity, type, false);
    }

    /**
     * True when the view or the update check passes; for an unknown type the view check is always
     * false, so only biz:prod:update:purchasePrice can make it true.
     */
    public boolean hasPricePermission(Activity activity, String type) {
        return hasViewPricePermission(activity, type, true) || hasUpdatePricePermission(activity, type);
    }


    /**
     * The result depends only on viewAmt:single:machining.
     */
    public boolean hasMachiningAmtPermission(Activity activity, String type){
        boolean flag =  PermissionManager.hasPermission("viewAmt:single:machining");
        return flag;
    }

}
