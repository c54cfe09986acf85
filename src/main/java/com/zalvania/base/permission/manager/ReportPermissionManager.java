/*
 * Answers whether the current user may open each financial and statistical report, by passing
 * fixed keys, mostly under "fms:report:", to PermissionManager.hasPermission. viewReportModule ORs
 * many of these checks to decide whether the report menu shows at all. hasViewPermission lets a
 * screen pass only the last segment of a key and have the prefix added, or pass a full key
 * directly. The overloads that take a Context ignore it and give the same answer.
 */
package com.zalvania.base.permission.manager;

import android.content.Context;

import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;

/**
 * 报表
 */

public class ReportPermissionManager extends PermissionFactory {

    public static ReportPermissionManager getInstance() {
        return PermissionManager.getFactory(ReportPermissionManager.class);
    }

    @Override
    public String getKey() {
        return ReportPermissionManager.class.getSimpleName();
    }

    /**
     * 查询当前报表模块的菜单在菜单栏中是否显示
     */
    public boolean viewReportModule() {
        // Evaluation stops at the first check that returns true, so later keys are not consulted.
        // Only the listed methods count; fmsReportNetprofits, reportDeliveryBranchView and
        // reportReceiveBranchView play no part in this result.
        return fmsReportInOutYear()
                || fmsReportCashIncome()
                || fmsReportCashExpend()
                || fmsReportCapitalflow()
                || fmsReportCustSaleSum()
                || fmsReportPurchasePaySum()
                || fmsReportSalesFlow()
                || fmsReportPurchaseFlow()
                || fmsReportSalesPerformance()
                || fmsReportDelivery() //发货
                || fmsReportReceiving() //收款
                || fmsReportProductSalesSum()
                || fmsReportDeliveryDetail()
                || fmsReportReceivingDetail()
                || fmsReportClientBill()
                || fmsReportSupplierBill()
                || fmsReportSalesreturn()
                || fmsReportPurchasereturn()
                || fmsReportClientSalesDetail()
                || fmsReportVendorPurchaseDetailsList()
                || streamMachiningReport() //加工流水报表
                || fmsReportPsiReport() //进销存报表
                || fmsReportCloudProdAnalyze() //云订货产品分析
                || fmsReportCloudProdAnalyzePurchase()
                || fmsReportCloudProdAnalyzeStore()
                || fmsReportFlowBranchView() //报表详情可以查看所有分店的数据
                || fmsReportPurchaseApplyFlowView() //采购申请流水
                ;

    }

    /**
     * 现金流:资金流水
     */
    public boolean fmsReportCapitalflow() {
        return PermissionManager.hasPermission("fms:report:capitalflow");
    }

    /**
     * 现金流:支出统计
     */
    public boolean fmsReportCashExpend() {
        // Key capitalisation varies between reports (CashExpend here, cashIncome below). A caller
        // of hasViewPermission must spell the node the same way, for example "CashExpend" to build
        // fms:report:CashExpend.
        return PermissionManager.hasPermission("fms:report:CashExpend");
    }

    /**
     * 现金流:收入统计
     */
    public boolean fmsReportCashIncome() {
        return PermissionManager.hasPermission("fms:report:cashIncome");
    }

    /**
     * 统计表:客户统计总表
     */
    public boolean fmsReportCustSaleSum() {
        return PermissionManager.hasPermission("fms:report:CustSaleSum");
    }

    /**
     * 统计表:供应商统计总表
     */
    public boolean fmsReportPurchasePaySum() {
        return PermissionManager.hasPermission("fms:report:PurchasePaySum");
    }

    /**
     * 统计表:客户统计细表
     */
    public boolean fmsReportClientBill() {
        return PermissionManager.hasPermission("fms:report:clientBill");
    }

    /**
     * 统计表:供应商明细表
     */
    public boolean fmsReportSupplierBill() {
        return PermissionManager.hasPermission("fms:report:supplierBill");
    }

    /**
     * 现金流:利润统计
     */
    public boolean fmsReportNetprofits() {
        return PermissionManager.hasPermission("fms:report:netProfits");
    }

    /**
     * 现金流: 收入支出月报表
     */
    public boolean fmsReportInOutYear() {
        return PermissionManager.hasPermission("fms:report:inOutYear");
    }

    /**
     * 现金流:进销流水
     */
    public boolean fmsReportSalesFlow() {
        return PermissionManager.hasPermission("fms:report:SalesFlow");
    }

    /**
     * 现金流:采购流水
     */
    public boolean fmsReportPurchaseFlow() {
        return PermissionManager.hasPermission("fms:report:PurchaseFlow");
    }

    /**
     * 现金流:销售业绩
     */
    public boolean fmsReportSalesPerformance() {
        return PermissionManager.hasPermission("fms:report:SalesPerformance");
    }

    /**
     * 发货
     */
    public boolean fmsReportDelivery() {
        // The key is the generic "delivery", while fmsReportDeliveryDetail uses "deliveryDetail";
        // they are separate keys.
        return PermissionManager.hasPermission("fms:report:delivery"); //统计表:发货明细表
    }

    /**
     * 报表:客户发货明细
     */
    public boolean fmsReportDeliveryDetail() {
        return PermissionManager.hasPermission("fms:report:deliveryDetail");
    }

    /**
     * 统计表:客户发货清单
     */
    public boolean fmsReportClientSalesDetail() {
        return PermissionManager.hasPermission("fms:report:ClientSalesDetail");
    }

    /**
     * 统计表:往来单位采购明细清单
     */
    public boolean fmsReportVendorPurchaseDetailsList() {
        return PermissionManager.hasPermission("fms:report:VendorPurchaseDetailsList");
    }

    /**
     * 报表:客户收款明细
     */
    public boolean fmsReportReceivingDetail() {
        return PermissionManager.hasPermission("fms:report:receivingDetail");
    }

    /**
     * 现金流:发货汇总表
     */
    public boolean fmsReportProductSalesSum() {
        return PermissionManager.hasPermission("fms:report:productSalesSum");
    }

    /**
     * 收款
     */
    public boolean fmsReportReceiving() {
        return PermissionManager.hasPermission("fms:report:receiving"); //统计表:收款明细表
    }

    /**
     * 销售退货
     */
    public boolean fmsReportSalesreturn() {
        return PermissionManager.hasPermission("fms:report:salesreturn");
    }

    /**
     * 采购退货
     */
    public boolean fmsReportPurchasereturn() {
        return PermissionManager.hasPermission("fms:report:purchasereturn");
    }

    /**
     * 加工流水报表
     */
    public boolean streamMachiningReport() {
        // This key lacks the fms:report: prefix, so reaching it through hasViewPermission needs
        // hasDirectArg true and the full key "stream:machining:report".
        return PermissionManager.hasPermission("stream:machining:report");
    }

    /**
     * 进销存报表
     */
    public boolean fmsReportPsiReport() {
        return PermissionManager.hasPermission("fms:report:PsiReport");
    }

    /**
     * 云订货产品分析
     */
    public boolean fmsReportCloudProdAnalyze() {
        return PermissionManager.hasPermission("fms:report:CloudProdAnalyze");
    }

    /**
     * 云订货产品采购分析
     */
    public boolean fmsReportCloudProdAnalyzePurchase() {
        return PermissionManager.hasPermission("fms:report:CloudProdAnalyze:purchase");
    }

    /**
     * 云订货产品进销存分析
     */
    public boolean fmsReportCloudProdAnalyzeStore() {
        return PermissionManager.hasPermission("fms:report:CloudProdAnalyze:store");
    }

    /**
     * 检查模块是否有查看权限
     *
     * @param node 小模块的权限名
     */
    public boolean hasViewPermission(String node) {
        // Defaults to adding the prefix, so hasViewPermission("SalesFlow") checks
        // fms:report:SalesFlow.
        return hasViewPermission(node, false);
    }

    /**
     * 检查模块是否有查看权限
     *
     * @param node         小模块的权限名
     * @param hasDirectArg 直接使用权限名
     */
    public boolean hasViewPermission(String node, boolean hasDirectArg) {
        // With hasDirectArg true the node is used unchanged, which keys outside fms:report: such
        // as report:delivery:branch:view need. With false, a null node becomes the key
        // "fms:report:null" through string concatenation.
        return PermissionManager.hasPermission(hasDirectArg ? node : "fms:report:" + node);
    }

    /**
     * The form the report screens call, with their context first; the check is the same.
     */
    public boolean hasViewPermission(Context context, String node, boolean hasDirectArg) {
        return hasViewPermission(node, hasDirectArg);
    }

    public boolean hasViewPermission(Context context, String node) {
        // The context is ignored; this behaves like hasViewPermission(node), with the prefix
        // added.
        return hasViewPermission(node);
    }

    /**
     * 查看报表详情可以查看所有分店数据
     */
    public boolean fmsReportFlowBranchView() {
        // This key is in viewReportModule's list, so it alone makes the report menu visible even
        // without any single report key.
        return PermissionManager.hasPermission("fms:report:flow:branch:view");
    }

    /**
     * 采购申请单流水
     */
    public boolean fmsReportPurchaseApplyFlowView() {
        return PermissionManager.hasPermission("fms:report:purchase:apply:flow:view");
    }

    /**
     * 报表-发货明细:查看分店数据
     */
    public boolean reportDeliveryBranchView() {
        // The key starts with "report:" rather than "fms:report:", so hasViewPermission(node)
        // cannot reach it unless hasDirectArg is true.
        return PermissionManager.hasPermission("report:delivery:branch:view");
    }

    /**
     * 报表-收款明细:查看分店数据
     */
    public boolean reportReceiveBranchView() {
        return PermissionManager.hasPermission("report:receive:branch:view");
    }
}
