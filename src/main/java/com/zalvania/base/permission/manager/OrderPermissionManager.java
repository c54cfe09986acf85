/*
 * Answers whether the current user holds a given order-related permission key, with one boolean
 * method per action. The actions cover sales bills, other orders, transfers, purchase
 * applications, purchase receipts and returns, sales deliveries and returns, single processing,
 * and a few cost and amount views. Each method passes one fixed colon-separated key to
 * PermissionManager.hasPermission and returns its result unchanged, so the grant data and the
 * matching rules live there. The shared instance comes from PermissionManager.getFactory and is
 * identified by getKey. Broad keys and their ":own" counterparts are checked by separate methods,
 * and no method here combines them.
 */
package com.zalvania.base.permission.manager;

import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;

/**
 * 订单管理
 */

public class OrderPermissionManager extends PermissionFactory {

    public static OrderPermissionManager getInstance() {
        // getFactory is called with this class and its result is returned without a cast, so the
        // instance handed out is whatever PermissionManager keeps or creates for
        // OrderPermissionManager.
        return PermissionManager.getFactory(OrderPermissionManager.class);
    }

    @Override
    public String getKey() {
        // The key is the simple class name, "OrderPermissionManager", so renaming the class
        // changes the key this factory is registered or looked up under.
        return OrderPermissionManager.class.getSimpleName();
    }

    /**
     * 销售-销售单：查看单据折扣
     */
    public boolean bizSingleViewDiscount() {
        // Although it is grouped with sales bills, this key uses the "single" segment rather than
        // "sales", so it does not share the biz:sales: prefix.
        return PermissionManager.hasPermission("biz:single:view:discount");
    }

    /**
     * 销售-其他订单管理：更新
     */
    public boolean allOrderUpdate() {
        // The "all:order:" keys form their own family, apart from biz:sales:; update, delete, view
        // and printeimport each have their own key.
        return PermissionManager.hasPermission("all:order:update");
    }

    /**
     * 销售-其他订单管理：删除
     */
    public boolean allOrderDelete() {
        return PermissionManager.hasPermission("all:order:delete");
    }

    /**
     * 销售-其他订单管理：查看所有订单
     */
    public boolean allOrderView() {
        return PermissionManager.hasPermission("all:order:view");
    }

    /**
     * 销售-其他订单管理：进销存导入
     */
    public boolean allOrderPrinteimport() {
        return PermissionManager.hasPermission("all:order:printeimport");
    }

    /**
     * 调拨-单据：增加
     */
    public boolean allocationSingleCreate() {
        // Create is checked through one key, with no ":own" variant as update, delete and view
        // have.
        return PermissionManager.hasPermission("allocation:single:create");
    }

    /**
     * 调拨-单据：删除所有单据
     */
    public boolean allocationSingleDelete() {
        // This method passes only the broad key, and allocationSingleDeleteOwn passes only the
        // ":own" one; a caller that allows deletion under either grant must call both.
        return PermissionManager.hasPermission("allocation:single:delete");
    }

    /**
     * 调拨-单据：删除自己的单据
     */
    public boolean allocationSingleDeleteOwn() {
        return PermissionManager.hasPermission("allocation:single:delete:own");
    }

    /**
     * 调拨-单据：更新单据
     */
    public boolean allocationSingleUpdate() {
        return PermissionManager.hasPermission("allocation:single:update");
    }

    /**
     * 调拨-单据：更新自己的单据
     */
    public boolean allocationSingleUpdateOwn() {
        return PermissionManager.hasPermission("allocation:single:update:own");
    }

    /**
     * 调拨-单据：查看所有单据
     */

    public boolean allocationSingleView() {
        return PermissionManager.hasPermission("allocation:single:view");
    }

    /**
     * 调拨-单据：查看自己的单据
     */
    public boolean allocationSingleViewOwn() {
        // Like the other ":own" methods, this reports only on the narrower key; deciding whether
        // the bill belongs to the user is left to the caller.
        return PermissionManager.hasPermission("allocation:single:view:own");
    }

    /**
     * 销售-采购申请单：增加
     */
    public boolean bizOrderPurchaseApplyCreate() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:create");
    }

    /**
     * 销售-采购申请单：删除所有单据
     */
    public boolean bizOrderPurchaseApplyDelete() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:delete");
    }

    /**
     * 销售-采购申请单：删除自己的单据
     */
    public boolean bizOrderPurchaseApplyOwnDelete() {
        // In this family "own" sits before the action (apply:own:delete) rather than after it as
        // in allocation:single:delete:own, so keys must be copied exactly instead of built from
        // one pattern.
        return PermissionManager.hasPermission("biz:order:purchase:apply:own:delete");
    }

    /**
     * 销售-采购申请单：更新自己的单据
     */
    public boolean bizOrderPurchaseApplyOwnUpdate() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:own:update");
    }

    /**
     * 销售-采购申请单：查看自己的单据
     */
    public boolean bizOrderPurchaseApplyOwnView() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:own:view");
    }

    /**
     * 销售-采购申请单：更新所有单据
     */
    public boolean bizOrderPurchaseApplyUpdate() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:update");
    }

    /**
     * 销售-采购申请单：查看所有单据
     */
    public boolean bizOrderPurchaseApplyView() {
        return PermissionManager.hasPermission("biz:order:purchase:apply:view");
    }

    /**
     * 采购-采购入库单：增加采购入库单
     */
    public boolean bizPurchaseCreate() {
        return PermissionManager.hasPermission("biz:purchase:create");
    }

    /**
     * 采购-采购入库单：删除所有采购入库单
     */
    public boolean bizPurchaseDelete() {
        return PermissionManager.hasPermission("biz:purchase:delete");
    }

    /**
     * 采购-采购入库单：删除自己的采购入库单
     */
    public boolean bizPurchaseDeleteOwn() {
        return PermissionManager.hasPermission("biz:purchase:delete:own");
    }

    /**
     * 采购-采购入库单：批量导出采购入库单
     */
    public boolean bizPurchaseExportBatch() {
        // Export is checked through one key only, with no ":own" counterpart.
        return PermissionManager.hasPermission("biz:purchase:export:batch");
    }

    /**
     * 采购-采购入库单：修改所有采购入库单
     */
    public boolean bizPurchaseUpdate() {
        return PermissionManager.hasPermission("biz:purchase:update");
    }

    /**
     * 采购-采购入库单：修改自己的采购入库单
     */
    public boolean bizPurchaseUpdateOwn() {
        return PermissionManager.hasPermission("biz:purchase:update:own");
    }

    /**
     * 采购-采购入库单：查看所有采购入库单
     */
    public boolean bizPurchaseView() {
        return PermissionManager.hasPermission("biz:purchase:view");
    }

    /**
     * 采购-采购入库单：查看自己的采购入库单
     */

    public boolean bizPurchaseViewOwn() {
        return PermissionManager.hasPermission("biz:purchase:view:own");
    }

    /**
     * 采购-采购退货单：增加
     */
    public boolean bizPurchasereturnCreate() {
        return PermissionManager.hasPermission("biz:purchasereturn:create");
    }

    /**
     * 采购-采购退货单：删除所有采购退货单
     */
    public boolean bizPurchasereturnDelete() {
        return PermissionManager.hasPermission("biz:purchasereturn:delete");
    }

    /**
     * 采购-采购退货单：删除自己的采购退货单
     */
    public boolean bizPurchasereturnDeleteOwn() {
        return PermissionManager.hasPermission("biz:purchasereturn:delete:own");
    }

    /**
     * 采购-采购退货单：反审
     */
    public boolean bizPurchasereturnReverse() {
        // This step uses the word "reverse", while sales bills use "reject" for a step their
        // comments also call reverse-audit; the key text decides which grant is consulted.
        return PermissionManager.hasPermission("biz:purchasereturn:reverse");
    }

    /**
     * 采购-采购退货单：修改所有采购退货单
     */
    public boolean bizPurchasereturnUpdate() {
        return PermissionManager.hasPermission("biz:purchasereturn:update");
    }

    /**
     * 采购-采购退货单：修改自己的采购退货单
     */
    public boolean bizPurchasereturnUpdateOwn() {
        return PermissionManager.hasPermission("biz:purchasereturn:update:own");
    }

    /**
     * 采购-采购退货单：查看所有采购退货单
     */
    public boolean bizPurchasereturnView() {
        return PermissionManager.hasPermission("biz:purchasereturn:view");
    }

    /**
     * 采购-采购退货单：查看自己的采购退货单
     */
    public boolean bizPurchasereturnViewOwn() {
        return PermissionManager.hasPermission("biz:purchasereturn:view:own");
    }

    /**
     * 销售-销售单：新增销售单
     */
    public boolean bizSalesCreate() {
        return PermissionManager.hasPermission("biz:sales:create");
    }

    /**
     * 销售-销售单：删除所有销售单
     */
    public boolean bizSalesDelete() {
        return PermissionManager.hasPermission("biz:sales:delete");
    }

    /**
     * 销售-销售单：删除自己的销售单
     */
    public boolean bizSalesDeleteOwn() {
        return PermissionManager.hasPermission("biz:sales:delete:own");
    }

    /**
     * 销售-销售单：导出销售单
     */
    public boolean bizSalesExportBatch() {
        return PermissionManager.hasPermission("biz:sales:export:batch");
    }

    /**
     * 销售-销售单：反审其他人的销售单
     */
    public boolean bizSalesReject() {
        // Per its comment, this key covers other users' sales bills and bizSalesRejectOwn covers
        // the user's own. The two are checked independently, so a caller must pick one by
        // comparing the bill's owner with the user.
        return PermissionManager.hasPermission("biz:sales:reject");
    }

    /**
     * 销售-销售单：反审自己的销售单
     */
    public boolean bizSalesRejectOwn() {
        return PermissionManager.hasPermission("biz:sales:reject:own");
    }

    /**
     * 销售-销售单：修改所有销售单
     */
    public boolean bizSalesUpdate() {
        return PermissionManager.hasPermission("biz:sales:update");
    }

    /**
     * 销售-销售单：修改自己的销售单
     */
    public boolean bizSalesUpdateOwn() {
        return PermissionManager.hasPermission("biz:sales:update:own");
    }

    /**
     * 销售-销售单：查看所有销售单
     */
    public boolean bizSalesView() {
        return PermissionManager.hasPermission("biz:sales:view");
    }

    /**
     * 销售-销售单：查看自己的销售单
     */
    public boolean bizSalesViewOwn() {
        return PermissionManager.hasPermission("biz:sales:view:own");
    }

    /**
     * 销售-发货单：删除
     */
    public boolean bizSalesdeliveryDelete() {
        return PermissionManager.hasPermission("biz:salesdelivery:delete");
    }

    /**
     * 销售-发货单：导出
     */
    public boolean bizSalesdeliveryExportBatch() {
        return PermissionManager.hasPermission("biz:salesdelivery:export:batch");
    }

    /**
     * 销售-发货单：金额
     */
    public boolean bizSalesdeliveryMoney() {
        return PermissionManager.hasPermission("biz:salesdelivery:money");
    }

    /**
     * 销售-发货单：拒绝发货单
     */
    public boolean bizSalesdeliveryReject() {
        return PermissionManager.hasPermission("biz:salesdelivery:reject");
    }

    /**
     * 销售-发货单：更新
     */
    public boolean bizSalesdeliveryUpdate() {
        return PermissionManager.hasPermission("biz:salesdelivery:update");
    }

    /**
     * 销售-退货单：增加
     */
    public boolean bizSalesreturnCreate() {
        return PermissionManager.hasPermission("biz:salesreturn:create");
    }

    /**
     * 销售-退货单：删除所有退货单
     */
    public boolean bizSalesreturnDelete() {
        return PermissionManager.hasPermission("biz:salesreturn:delete");
    }

    /**
     * 销售-退货单：删除自己的退货单
     */
    public boolean bizSalesreturnDeleteOwn() {
        return PermissionManager.hasPermission("biz:salesreturn:delete:own");
    }

    /**
     * 销售-退货单：反审退货单
     */
    public boolean bizSalesreturnReverse() {
        return PermissionManager.hasPermission("biz:salesreturn:reverse");
    }

    /**
     * 销售-退货单：更新所有退货单
     */
    public boolean bizSalesreturnUpdate() {
        return PermissionManager.hasPermission("biz:salesreturn:update");
    }

    /**
     * 销售-退货单：更新自己的退货单
     */
    public boolean bizSalesreturnUpdateOwn() {
        return PermissionManager.hasPermission("biz:salesreturn:update:own");
    }

    /**
     * 销售-退货单：查看所有退货单
     */
    public boolean bizSalesreturnView() {
        return PermissionManager.hasPermission("biz:salesreturn:view");
    }

    /**
     * 销售-退货单：查看退货单金额
     */
    public boolean bizSalesreturnViewAmt() {
        // Viewing return amounts has its own key, separate from bizSalesreturnView's key for
        // viewing the returns themselves.
        return PermissionManager.hasPermission("biz:salesreturn:view:amt");
    }

    /**
     * 销售-退货单：查看自己的退货单
     */
    public boolean bizSalesreturnViewOwn() {
        return PermissionManager.hasPermission("biz:salesreturn:view:own");
    }

    /**
     * 单加工-单加工：增加
     */
    public boolean singleMachiningCreate() {
        // For single processing, the broad and ":own" keys follow the allocation layout of action
        // followed by ":own".
        return PermissionManager.hasPermission("single:machining:create");
    }

    /**
     * 单加工-单加工：删除
     */
    public boolean singleMachiningDelete() {
        return PermissionManager.hasPermission("single:machining:delete");
    }

    /**
     * 单加工-单加工：删除自己的单据
     */
    public boolean singleMachiningDeleteOwn() {
        return PermissionManager.hasPermission("single:machining:delete:own");
    }

    /**
     * 单加工-单加工：编辑所有单据
     */
    public boolean singleMachiningUpdate() {
        return PermissionManager.hasPermission("single:machining:update");
    }

    /**
     * 单加工-单加工：编辑自己的单据
     */
    public boolean singleMachiningUpdateOwn() {
        return PermissionManager.hasPermission("single:machining:update:own");
    }

    /**
     * 单加工-单加工：查看所有单据
     */
    public boolean singleMachiningView() {
        return PermissionManager.hasPermission("single:machining:view");
    }

    /**
     * 单加工-单加工：查看自己的单据
     */
    public boolean singleMachiningViewOwn() {
        return PermissionManager.hasPermission("single:machining:view:own");
    }

    /**
     * 单加工-单加工：查看金额
     */
    public boolean viewamtSingleMachining() {
        // This key begins with "viewAmt" in mixed case, unlike the method name and the other
        // single:machining keys, and must be passed exactly as written.
        return PermissionManager.hasPermission("viewAmt:single:machining");
    }

    /**
     * 查看总利润
     */
    public boolean grossProfitView() {
        return PermissionManager.hasPermission("gross:profit:view");
    }

    /**
     * 查看进货成本
     */
    public boolean purchaseCostView() {
        return PermissionManager.hasPermission("purchase:cost:view");
    }

    /**
     * 设置:发货商品权限
     */
    public boolean setupSendProduct() {
        // ProdPermissionManager.setupSendProduct passes this identical key, so changing the string
        // in only one place would make the two checks consult different grants.
        return PermissionManager.hasPermission("setup:send:product");
    }

    /**
     * 查看单据优惠金额
     */
    public boolean viewPreferentialAmount() {
        // The preferential amount has a key of its own, separate from bizSingleViewDiscount's
        // discount key.
        return PermissionManager.hasPermission("view:preferential:amount");
    }
}
