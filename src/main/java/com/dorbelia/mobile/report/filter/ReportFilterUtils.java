/*
 * Builds and applies per-report search filters and toolbar menus, with each branch picked by a
 * case-sensitive report-type string. For every report type, the keys buildFilterItems sets on its
 * rows are the keys fillQueryFromItems reads. fillQueryFromItems also writes exactly the
 * ReportQueryVO fields that clearQueryFields nulls, so a new filter field needs all three switches
 * edited together. Owner feature flags from OwnerVO decide which optional rows appear, and owner
 * report preferences decide the batch-payment menu and which search UI openFilterSearch opens.
 * adjustDateRange stands apart: it checks a start/end pair against a fixed cutoff and a 31-day
 * span, and no state is kept between calls.
 */
package com.dorbelia.mobile.report.filter;

import android.app.Activity;
import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.report.util2.SearchPopupController;
import com.dorbelia.mobile.widget.dialog.AppReportMultiFilterDialog;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表搜索筛选的公共工具类：按 reportType 分支处理（Item 构建、日期调整、toolbar 菜单、查询字段清空）。
 */
public class ReportFilterUtils {

    /** 按 reportType 清空筛选对应的查询字段。 */
    public static void clearQueryFields(String reportType, ReportQueryVO queryReport) {
        // A string switch on a null reportType throws NullPointerException. A type with no case,
        // such as NetProfitsReport, leaves queryReport untouched. Each case nulls the same fields
        // that fillQueryFromItems writes for that type, so clearing here gives the same result as
        // filling from an empty item list. Any other field of queryReport keeps its value.
        switch (reportType) {
            // The two flow reports clear no productName, because their filter rows offer no
            // product-name entry, so none of their filters live in that field.
            case "PurchaseFlow":
            case "SaleFlow":
                queryReport.setClientName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setSnNumber(null);
                break;
            // The account reports clear the widest set, seven fields. This includes clientSku,
            // which no other report type filters on.
            case "clientAccount":
            case "supplierAccount":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setClientSku(null);
                queryReport.setSnNumber(null);
                queryReport.setOrderNumber(null);
                break;
            case "salesRefund_":
            case "purchaseRefund_":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setSnNumber(null);
                queryReport.setOrderNumber(null);
                break;
            // PurchaseAndSaleReport keeps clientName, matching its filter rows, which include no
            // party name.
            case "PurchaseAndSaleReport":
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                break;
            // VendorPurchase and ClientSales clear the party name and product fields but not
            // snNumber or orderNumber, since their dialogs have neither row.
            case "VendorPurchase":
            case "ClientSales":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                break;
            case "CloudStoreProduct":
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                break;
            case "ReceivingDetail":
            case "deliveryDetail":
                queryReport.setClientName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setSnNumber(null);
                break;
            // The arrears and debt reports filter on the party name alone, so only clientName is
            // reset.
            case "PurchaseArrears":
            case "SaleDebt":
                queryReport.setClientName(null);
                break;
            // The two details-report activities clear the same six fields as the refund reports,
            // orderNumber included.
            case "DeliveryDetailsReportActivity":
            case "ReceivingDetailsReportActivity":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setOrderNumber(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setSnNumber(null);
                break;
            // FundFlowReportActivity is the only type that resets purchaseName, its separate
            // supplier field. It clears clientName alongside it because its dialog offers both
            // party rows.
            case "FundFlowReportActivity":
                queryReport.setClientName(null);
                queryReport.setPurchaseName(null);
                queryReport.setCategoryName(null);
                queryReport.setDetailName(null);
                queryReport.setOrderNumber(null);
                break;
            case "ProductSalesSum":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                break;
            // The apply-flow reports clear only product-related fields; they have no party filter,
            // so clientName is left alone.
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                break;
            // Income and Expense clear clientName together with the fee category and fee detail
            // fields, matching their three rows.
            case "Expense":
            case "Income":
                queryReport.setClientName(null);
                queryReport.setCategoryName(null);
                queryReport.setDetailName(null);
                break;
            // processFlow clears the same fields as a refund report except orderNumber.
            case "processFlow":
                queryReport.setClientName(null);
                queryReport.setProductName(null);
                queryReport.setProdSpecName(null);
                queryReport.setProdColorName(null);
                queryReport.setSnNumber(null);
                break;
            // SalesPerformance resets only snNumber, its one possible filter row.
            case "SalesPerformance":
                queryReport.setSnNumber(null);
                break;
        }
    }

    /** 构建各报表的多条件筛选 Item 列表（按 specFlag/colorFlag/snManagerFlag 等添加可选项）。 */
    public static List<AppReportMultiFilterDialog.Item> buildFilterItems(String reportType, ReportQueryVO queryReport) {
        // All four flags start false and stay false when OwnerVO.getOwnerVO() returns null. In
        // that case the spec, color and SN rows are left out, and supplierAccount falls back to
        // the client SKU label. The flags are read on each call rather than cached here.
        boolean snManagerFlag = false, specFlag = false, colorFlag = false, prodMultiItemManagerFlag = false;
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            snManagerFlag = ownerVO.getOwnerBizVO().isSnManagerFlag();
            specFlag = ownerVO.getOwnerItemVO().isSpecFlag();
            colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
            prodMultiItemManagerFlag = ownerVO.getOwnerItemVO().isProdMultiItemManagerFlag();
        }
        // Rows are appended in the order the dialog will receive them. A new list is made per
        // call, so one caller's changes to it do not reach another call.
        List<AppReportMultiFilterDialog.Item> items = new ArrayList<>();
        // A null reportType throws NullPointerException, while a type with no case, such as
        // NetProfitsReport or a misspelling, yields an empty list. Every branch except
        // SalesPerformance calls getters on queryReport, so it must be non-null for them.
        switch (reportType) {
            case "Income":
            case "Expense":
                // Income and Expense use the company-name label and hint for clientName, then fee
                // category and fee detail rows. None of their rows depend on the owner flags, so
                // they always get three rows.
                items.add(AppReportMultiFilterDialog.Item.build(R.string.str_company_name).setKey("clientName").setValue(queryReport.getClientName()).setResHint(R.string.please_enter_company_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.fee_type).setKey("categoryName").setValue(queryReport.getCategoryName()));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.fee_detail).setKey("detailName").setValue(queryReport.getDetailName()));
                break;
            // The client account dialog holds four fixed rows (client name, product, client SKU,
            // linked business order) plus up to three flag rows. For example, with specFlag on,
            // colorFlag off and snManagerFlag on, the list is client, product, spec, SKU, SN,
            // order: six rows in that order.
            case "clientAccount":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName")
                            .setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                // The SKU row here always uses the client SKU label; only supplierAccount switches
                // it on prodMultiItemManagerFlag.
                items.add(AppReportMultiFilterDialog.Item.build(R.string.client_sku).setKey("clientSku").setValue(queryReport.getClientSku()));
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                items.add(AppReportMultiFilterDialog.Item.build(R.string.link_business).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                break;
            case "supplierAccount":
                // supplierAccount puts the supplier name on the clientName key, so that one
                // ReportQueryVO field holds a customer or a supplier depending on the report type.
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName")
                            .setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                // Only the label changes with prodMultiItemManagerFlag. The key stays clientSku,
                // so fillQueryFromItems writes the same ReportQueryVO field either way.
                if (prodMultiItemManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.vendor_sku).setKey("clientSku").setValue(queryReport.getClientSku()));
                } else {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.client_sku).setKey("clientSku").setValue(queryReport.getClientSku()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                items.add(AppReportMultiFilterDialog.Item.build(R.string.link_business).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                break;
            case "PurchaseFlow":
            case "SaleFlow":
                // The shared case picks label and hint by testing for SaleFlow, so the other type
                // reaching it, PurchaseFlow, gets the supplier wording. These flow reports have no
                // product-name or order rows, so with every flag off the dialog holds just the
                // party row.
                items.add(AppReportMultiFilterDialog.Item.build(reportType.equals("SaleFlow") ? R.string.clientname : R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(reportType.equals("SaleFlow") ? R.string.please_enter_customer_name : R.string.please_enter_supplier_name));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            // The apply-flow reports start with the product row and have no party row, so with
            // every flag off they show a single row.
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
            // The two refund types build the same six possible rows. They differ only in the
            // client versus supplier label and hint on the party row.
            case "salesRefund_":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName")
                            .setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                items.add(AppReportMultiFilterDialog.Item.build(R.string.link_business).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                break;
            case "purchaseRefund_":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                items.add(AppReportMultiFilterDialog.Item.build(R.string.link_business).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                break;
            // VendorPurchase mirrors ClientSales below with supplier wording: party and product
            // rows, then optional spec and color, and no SN row.
            case "VendorPurchase":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
            // PurchaseAndSaleReport has no party row, which matches clearQueryFields leaving
            // clientName alone for it.
            case "PurchaseAndSaleReport":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
            // ClientSales offers no SN row even when snManagerFlag is on, so its snNumber is never
            // filtered through this dialog.
            case "ClientSales":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName")
                            .setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
            case "CloudStoreProduct":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
            // ReceivingDetail and deliveryDetail differ only in the supplier versus client wording
            // of the party row. Neither offers a product-name row.
            case "ReceivingDetail":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            case "deliveryDetail":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            // The arrears and debt reports each get exactly one row, whatever the owner flags are.
            case "PurchaseArrears":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                break;
            // SaleDebt mirrors PurchaseArrears with customer wording on the same clientName key.
            case "SaleDebt":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                break;
            // This is the one known type whose list is empty even with an OwnerVO present: with
            // snManagerFlag off, nothing is added.
            case "SalesPerformance":
                if (snManagerFlag) {
                    // The null check lets setupToolbarMenus call buildFilterItems with a null
                    // queryReport for SalesPerformance. That call only needs the list size, and
                    // the row value is then null.
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport != null ? queryReport.getSnNumber() : null));
                }
                break;
            // processFlow uses the processing-company label and hint on the clientName key, so the
            // same ReportQueryVO field carries a different kind of party here.
            case "processFlow":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.process_company).setKey("clientName").setValue(queryReport.getClientName()).setResHint(R.string.please_enter_processing_company_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            // Unlike the other types, the order-number row sits third, before the optional spec,
            // color and SN rows, and uses the sale order label. The key is still orderNumber, so
            // filling is unaffected by the position.
            case "DeliveryDetailsReportActivity":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.sale_order_number).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            // This case uses the same layout as the delivery details case, with supplier wording
            // and the purchase-number label on orderNumber.
            case "ReceivingDetailsReportActivity":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_supplier_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.purchase_number).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                if (snManagerFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.scan_sn_code).setKey("snNumber").setValue(queryReport.getSnNumber()));
                }
                break;
            // FundFlowReportActivity is the only type with two party rows: the customer goes to
            // clientName and the supplier to purchaseName, so the two keys must stay distinct. All
            // five rows are unconditional.
            case "FundFlowReportActivity":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.suppliername).setKey("purchaseName").setValue(queryReport.getPurchaseName()).setResHint(R.string.please_enter_supplier_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.fee_type).setKey("categoryName").setValue(queryReport.getCategoryName()));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.fee_detail).setKey("detailName").setValue(queryReport.getDetailName()));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.link_business).setKey("orderNumber").setValue(queryReport.getOrderNumber()));
                break;
            // ProductSalesSum builds the same rows as ClientSales: customer, product, then
            // optional spec and color.
            case "ProductSalesSum":
                items.add(AppReportMultiFilterDialog.Item.build(R.string.clientname).setKey("clientName")
                        .setValue(queryReport.getClientName()).setResHint(R.string.please_enter_customer_name));
                items.add(AppReportMultiFilterDialog.Item.build(R.string.prod_sort_product_name).setKey("productName").setValue(queryReport.getProductName()));
                if (specFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.spect).setKey("prodSpecName").setValue(queryReport.getProdSpecName()));
                }
                if (colorFlag) {
                    items.add(AppReportMultiFilterDialog.Item.build(R.string.color).setKey("prodColorName").setValue(queryReport.getProdColorName()));
                }
                break;
        }
        // The list may be empty, and setupToolbarMenus relies on that for SalesPerformance.
        return items;
    }

    /** 从筛选条件的 key/value 填充 ReportQueryVO 对应字段（与 buildFilterItems 镜像）。 */
    public static void fillQueryFromItems(String reportType, ReportQueryVO queryReport,
                                          List<AppReportMultiFilterDialog.Item> items) {
        // Rows are collapsed into a key-to-value map, and if two rows share a key the later one
        // wins. A null or empty list leaves the map empty, so every field the chosen case writes
        // then becomes null.
        Map<String, String> itemMap = new HashMap<>();
        if (items != null && items.size() != 0) {
            for (AppReportMultiFilterDialog.Item item : items) {
                itemMap.put(item.getKey(), item.getValue());
            }
        }
        // Each case overwrites its fields instead of merging, so a key with no row gives null. For
        // example, clientAccount with a list holding only clientName "A" and productName "B" ends
        // with clientName A and productName B, and prodSpecName, prodColorName, clientSku,
        // snNumber and orderNumber all null. A null reportType throws NullPointerException, and an
        // unknown type writes nothing.
        switch (reportType) {
            case "Income":
            case "Expense":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setCategoryName(itemMap.get("categoryName"));
                queryReport.setDetailName(itemMap.get("detailName"));
                break;
            case "clientAccount":
            // Both account types write clientSku whether the dialog labelled that row client SKU
            // or vendor SKU.
            case "supplierAccount":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setClientSku(itemMap.get("clientSku"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                queryReport.setOrderNumber(itemMap.get("orderNumber"));
                break;
            case "PurchaseFlow":
            case "SaleFlow":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                break;
            // The apply-flow fill leaves clientName untouched, as these reports have no party row
            // to read it from.
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            // salesRefund_ and purchaseRefund_ write the same six fields; they are separate cases
            // here but behave as one.
            case "salesRefund_":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                queryReport.setOrderNumber(itemMap.get("orderNumber"));
                break;
            case "purchaseRefund_":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                queryReport.setOrderNumber(itemMap.get("orderNumber"));
                break;
            case "VendorPurchase":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            case "PurchaseAndSaleReport":
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            case "ClientSales":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            case "CloudStoreProduct":
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            // As with their rows, these types never write productName, so any productName already
            // on queryReport is kept after a fill.
            case "ReceivingDetail":
            case "deliveryDetail":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                break;
            case "PurchaseArrears":
            case "SaleDebt":
                queryReport.setClientName(itemMap.get("clientName"));
                break;
            // The setter order has no effect, since each field is written from its own key.
            case "DeliveryDetailsReportActivity":
            case "ReceivingDetailsReportActivity":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setOrderNumber(itemMap.get("orderNumber"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                break;
            // All five fields come from unconditional rows, so the dialog always supplies each
            // key. A value is null only if that row's value is null or the list omits it.
            case "FundFlowReportActivity":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setPurchaseName(itemMap.get("purchaseName"));
                queryReport.setCategoryName(itemMap.get("categoryName"));
                queryReport.setDetailName(itemMap.get("detailName"));
                queryReport.setOrderNumber(itemMap.get("orderNumber"));
                break;
            case "ProductSalesSum":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                break;
            case "processFlow":
                queryReport.setClientName(itemMap.get("clientName"));
                queryReport.setProductName(itemMap.get("productName"));
                queryReport.setProdSpecName(itemMap.get("prodSpecName"));
                queryReport.setProdColorName(itemMap.get("prodColorName"));
                queryReport.setSnNumber(itemMap.get("snNumber"));
                break;
            // Only snNumber is written. When the list is empty because the SN flag is off, this
            // still resets snNumber to null.
            case "SalesPerformance":
                queryReport.setSnNumber(itemMap.get("snNumber"));
                break;
        }
    }

    /** 日期范围调整（2019-04-01 起始 + 31 天上限）。返回 {start, end}。 */
    public static String[] adjustDateRange(Context context, String rptStDate, String rptEndDate) {
        // start is returned unchanged in every path; only end can be replaced.
        String start = rptStDate;
        String end = rptEndDate;

        // c1 holds the start, c2 the end, c3 the fixed earliest date with data, and c4 the start
        // moved 31 days forward, which is the latest end allowed. Each calendar begins at the
        // current time from getInstance and keeps it if its parse is skipped.
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        Calendar c3 = Calendar.getInstance();
        Calendar c4 = Calendar.getInstance();
        // The cutoff is parsed first, then start twice, then end. A ParseException ends the block
        // early: if start fails, c1, c4 and c2 all keep the time getInstance gave them; if only
        // end fails, c2 alone does. Either way the checks below still run on those values.
        try {
            c3.setTime(DateUtils2.dateFormat.parse("2019-04-01"));
            c1.setTime(DateUtils2.dateFormat.parse(start));
            c4.setTime(DateUtils2.dateFormat.parse(start));
            // Calendar.add carries into the next month or year, so a start late in a month still
            // gives a valid limit 31 days on.
            c4.add(Calendar.DATE, 31);
            c2.setTime(DateUtils2.dateFormat.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The cutoff check only shows a toast; the dates are neither changed nor rejected, and the
        // range check below still runs.
        if (c1.before(c3) || c2.before(c3)) {
            ToastUtils.showShortToast(context, context.getString(R.string.str_before_april_is_no_data));
        }

        // The test is strictly after, so an end exactly 31 days past the start passes unchanged;
        // only a later end is cut back.
        if (c2.after(c4)) {
            ToastUtils.showShortToast(context, context.getString(R.string.str_date_is_over_one_month));
            // Setting the day of month to day + 31 relies on Calendar's default lenient mode to
            // roll over, which lands on the same day as c4. For example, a start on the 10th of a
            // 30-day month gives day 41, which rolls to the 11th of the next month and becomes the
            // new end.
            int day = c1.get(Calendar.DATE) + 31;
            c1.set(Calendar.DATE, day);
            // The new end is formatted with the same DateUtils2.dateFormat used for parsing, so it
            // comes back in that formatter's pattern.
            end = DateUtils2.dateFormat.format(c1.getTime());
        }
        // Index 0 is the start and index 1 the end. Callers must take the end from here, since it
        // may differ from the one they passed.
        return new String[]{start, end};
    }

    /** 该 reportType 是否属于本工具类统一处理的报表之一。 */
    public static boolean isKnownReport(String reportType) {
        // Matching is exact and case-sensitive, so "saleflow" returns false, and a null reportType
        // throws NullPointerException.
        switch (reportType) {
            case "PurchaseFlow":
            case "SaleFlow":
            case "clientAccount":
            case "supplierAccount":
            case "salesRefund_":
            case "purchaseRefund_":
            case "VendorPurchase":
            case "ClientSales":
            case "CloudStoreProduct":
            case "ReceivingDetail":
            case "deliveryDetail":
            case "PurchaseArrears":
            case "SaleDebt":
            case "DeliveryDetailsReportActivity":
            case "ReceivingDetailsReportActivity":
            case "FundFlowReportActivity":
            case "ProductSalesSum":
            case "PurchaseApplyFlow":
            case "BranchApplyFlow":
            case "Income":
            case "Expense":
            case "SalesPerformance":
            case "processFlow":
            // NetProfitsReport counts as known here and gets toolbar menus, but it has no case in
            // the filter methods. It therefore gets no filter rows and no fields cleared or
            // filled.
            case "NetProfitsReport":
                return true;
            default:
                return false;
        }
    }

    /** 设置 BaseToolbar 菜单（更多菜单 + 各报表 case 特定项）。 */
    public static void setupToolbarMenus(String TAG, BaseToolbar toolbar) {
        // This entry is added for every TAG, before the switch, so even an unmatched TAG gets it.
        // Its icon resource is also the value each later build(2) entry passes to setLinkId, so
        // the two must stay equal if the icon changes.
        toolbar.addMenu(ToolbarMenu.build(2)
                .setIcon(R.mipmap.v26_icon_order_sale_more));
        // There is no default branch, so a TAG matching no case ends up with only the entry above.
        switch (TAG) {
            case "PurchaseFlow":
            case "SaleFlow":
                // Flow reports get a title entry, then print, email, search and share-picture
                // entries in that order. The batch-payment entry, when enabled, comes last.
                toolbar.addMenu(ToolbarMenu.build(1)
                                .setResTitle(TAG.equals("SaleFlow") ? R.string.report_sales_flow : R.string.report_purchase_flow))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print)
                                .setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                // 开启销售/采购流水付款时再配置批量收付款菜单
                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesReportVO().isSalesPurchaseFlowPaymentFlag()) {
                    // The label and the icon both test for SaleFlow, so PurchaseFlow gets the
                    // pay-payment pair.
                    toolbar.addMenu(ToolbarMenu.build(2)
                            .setResTitle(TAG.equals("SaleFlow") ? R.string.str_batch_receive_payment : R.string.str_batch_pay_payment)
                            .setIcon(TAG.equals("SaleFlow") ? R.mipmap.icon_batch_receive_payment : R.mipmap.icon_batch_pay_payment)
                            .setLinkId(R.mipmap.v26_icon_order_sale_more)
                    );
                }
                break;
            case "clientAccount":
            case "supplierAccount":
                // Account reports get the same four entries after a title chosen by testing for
                // clientAccount.
                toolbar.addMenu(ToolbarMenu.build(1)
                                .setResTitle(TAG.equals("clientAccount") ? R.string.client_account : R.string.supplier_account))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "salesRefund_":
            case "purchaseRefund_":
                // The refund title is chosen by testing for salesRefund_, so purchaseRefund_ takes
                // the other one.
                toolbar.addMenu(ToolbarMenu.build(1)
                                .setResTitle(TAG.equals("salesRefund_") ? R.string.report_salerefund : R.string.report_purchaserefund))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "PurchaseAndSaleReport":
                // PurchaseAndSaleReport gets print, email and search entries but no share-picture
                // entry.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_purchaseAndSaleReport))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "VendorPurchase":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_supplier_purchase))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "ClientSales":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_customer_sale))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "CloudStoreProduct":
                // CloudStoreProduct gets print, search and share-picture entries but no email
                // entry.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_cloud_store))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "ReceivingDetail":
            case "deliveryDetail":
                // The title is the delivery list for deliveryDetail and the receiving list for the
                // other type in this case.
                toolbar.addMenu(ToolbarMenu.build(1)
                                .setResTitle(TAG.equals("deliveryDetail") ? R.string.report_delivery_list : R.string.report_receiving_list))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "PurchaseArrears":
            case "SaleDebt":
                // These two types get two build(1) title entries before the usual four: a contract
                // amount one, and an unpaid amount one that is worded for customers on SaleDebt.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.contract_amt))
                        .addMenu(ToolbarMenu.build(1).setResTitle(TAG.equals("SaleDebt") ? R.string.custom_unpayAmt : R.string.unpayAmt))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                // Only the arrears and debt reports change the title view's tab style here; other
                // types leave it as it was.
                toolbar.getTitleView().setTabStyle(0);
                break;
            case "DeliveryDetailsReportActivity":
            case "ReceivingDetailsReportActivity":
                // The title is chosen by testing for DeliveryDetailsReportActivity, so the
                // receiving variant gets the receiving reminder title.
                toolbar.addMenu(ToolbarMenu.build(1)
                                .setResTitle(TAG.equals("DeliveryDetailsReportActivity") ? R.string.report_delivery_remind_name : R.string.report_receiving_remind))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "FundFlowReportActivity":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_fundflow))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "ProductSalesSum":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_productSalesPreview))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;

            // PurchaseApplyFlow and BranchApplyFlow share cases in the filter methods but are
            // separate here so each gets its own title.
            case "PurchaseApplyFlow":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_purchase_apply))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "BranchApplyFlow":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_branch_apply))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_print).setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.send_email).setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.search_txt).setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2)
                                .setResTitle(R.string.share_picture).setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            // Income and Expense are separate cases here only for their titles; the entries after
            // the title are the same.
            case "Income":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.fms_report_cashIncome))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.search_txt)
                                .setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "NetProfitsReport":
                // NetProfitsReport has no search entry, in line with it having no filter rows.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_netprofits))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "Expense":
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.fms_report_CashExpend))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.search_txt)
                                .setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;
            case "SalesPerformance":
                // SalesPerformance adds its entries in steps so the search entry can be left out
                // while the order stays print, email, search, share picture.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.report_saleresult))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more));

                // Passing null as queryReport works only because the SalesPerformance branch of
                // buildFilterItems guards it. The list is non-empty only when OwnerVO is present
                // and its SN flag is on.
                if (buildFilterItems(TAG, null).size() != 0) {  //客户没开SN，要去掉搜索
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.search_txt)
                            .setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more));
                }

                // The share-picture entry is added whether or not the search entry was.
                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                        .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;

            case "processFlow":
                // processFlow gets the standard title plus print, email, search and share-picture
                // entries.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.process_flow_report))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_print)
                                .setIcon(R.mipmap.v26_icon_order_pop_print).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.send_email)
                                .setIcon(R.mipmap.v26_icon_order_send_email).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.search_txt)
                                .setIcon(R.mipmap.v26_icon_sale_pop_more_search).setLinkId(R.mipmap.v26_icon_order_sale_more))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.share_picture)
                                .setIcon(R.mipmap.v26_icon_pop_image_share).setLinkId(R.mipmap.v26_icon_order_sale_more));
                break;

        }
    }

    /** 开启模糊搜索匹配多项时弹出多条件筛选框，否则使用普通搜索弹窗。 */
    public static void openFilterSearch(Activity activity, AppReportMultiFilterDialog.OnFilterConfirmListener listener,
                                        String reportType, SearchPopupController searchController,
                                        ReportQueryVO queryReport) {
        // The preference is read on each call, so a change takes effect on the next search.
        // queryReport is passed on only when this is true; nothing in this method writes
        // queryReport.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesReportVO().isFuzzySearchMatchMultipleItemsFlag()) {
            // The listener is handed to the factory together with reportType and queryReport, and
            // show() is called on whatever the factory returns.
            DialogFactory.showReportMultiFilterDialog(activity, listener, reportType, queryReport).show();
        } else {
            // The plain popup receives only activity and reportType, so queryReport and listener
            // are not used on this path.
            searchController.show(activity, reportType);
        }
    }
}
