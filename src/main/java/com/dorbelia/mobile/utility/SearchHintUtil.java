/*
 * Builds the localized search-box hint for a screen, chosen by a string key. getSearchHint first
 * reads owner settings from PrintDataManager's owner info, such as the spec, color, remark,
 * contrast color, salesman, serial number, SKU, multi-item, client SKU and logistics flags. Each
 * enabled setting becomes a label fragment that ends in the list separator from CurrencyUtils, and
 * each disabled one stays empty. A switch on the key then joins the fragments that screen supports
 * after a base label. In most cases removeLastSeparator then deletes one separator, and
 * CurrencyUtils.getSearchHint is appended, while unknown keys yield an empty hint.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;

import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.widget.utils.CurrencyUtils;

/**
 * Holds only static methods and no fields, so it keeps no state between calls.
 */
public class SearchHintUtil {

    // Removes the last list separator from the hint; null or empty gives ""
    private static String removeLastSeparator(String hint, Context context) {
        // The whole body sits in the try, so any exception from the separator lookup or the
        // substring calls falls through and returns the hint unchanged.
        try {
            if (hint == null || hint.equals("")) return "";
            // lastIndexOf gives the start of the last separator; -1 means none is present and the
            // hint is returned as it is.
            int separator_index = hint.lastIndexOf(CurrencyUtils.getListSeparator(context));
            if (separator_index != -1) {
                // Keeps everything before the index and everything from index plus one on, so
                // exactly one character is dropped; with separator "," the text "Name,Spec,"
                // becomes "Name,Spec", and the separator removed is the last one anywhere in the
                // string, not necessarily a trailing one.
                String result = hint.substring(0, separator_index) + hint.substring(separator_index + 1);
                return result;
            }
        } catch (Exception e) {

        }
        return hint;

    }

    /**
     * id must be non-null, because the contains checks run before the switch. The switch match is
     * exact and case-sensitive, so any key not listed returns "". The owner info chain is read
     * again on every call.
     */
    public static String getSearchHint(Context context, String id) {
        // Stays "" when the default branch is taken.
        String hint = "";
        //客户名称 供应商名称
        String clientName = context.getString(
                (id.contains("sale") || id.contains("Client") || id.contains("Sale") || id.contains("Delivery") || id.contains("delivery") || id.contains("client") || id.contains("Client")) ?
                        R.string.clientname : R.string.suppliername);
        // This client SKU preference decides both the product_name label and whether
        // searchHint_client_name is filled.
        boolean isClientSkuFlag = PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag();
        // product_name becomes the customer number label only when the flag is on and id contains
        // "sale" or "Account". For example, "saleList" or "supplierAccount" with the flag on get
        // the customer number label, while "purchaseList" or "SaleFlow" (capital S) keep the
        // product name label.
        String product_name = ((!id.contains("sale") && !id.contains("Account")) || !isClientSkuFlag) ?
                context.getString(R.string.searchpop_product_name) : context.getString(R.string.order_customer_number);
        String searchHint_client_name = "";
        // contains also matches "clientAccountSum", so both client account keys always get the
        // customer number label whatever the flag. Other keys get product_name only when the
        // client SKU flag is on. This fragment is used only by saleList, purchaseList,
        // clientAccountSum and clientAccount.
        if (id.contains("clientAccount")) {
            searchHint_client_name = context.getString(R.string.order_customer_number) + CurrencyUtils.getListSeparator(context);
        } else if (isClientSkuFlag) {
            searchHint_client_name = product_name + CurrencyUtils.getListSeparator(context);
        }
        // The logistics flag adds two labels, logistics order number and transport number, each
        // followed by a separator; only the saleList case uses this fragment.
        boolean polymorphism = PrintDataManager.getInstance().getOwnerInfo().getOwnerMZServiceVO().isMzLogisticsFlag();
        String searchHint_logistics_order_no = "";
        if (polymorphism) {
            searchHint_logistics_order_no = context.getString(R.string.logistics_order_no_cn) + CurrencyUtils.getListSeparator(context) + context.getString(R.string.logistics_transport_number_) + CurrencyUtils.getListSeparator(context);
        }
        // Each optional fragment from here on follows the same rule: its label plus a trailing
        // separator when its owner flag is on, otherwise "". The cases can therefore concatenate
        // them without checking which flags are set.
        String searchHint_spect = "";
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isSpecFlag()) {
            searchHint_spect = context.getString(R.string.spect) + CurrencyUtils.getListSeparator(context);
        }
        // colorFlag is kept in a local because the CloudStoreProduct case also uses it to gate the
        // contrast color fragment.
        boolean colorFlag = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isColorFlag();
        String searchHint_color = "";
        if (colorFlag) {
            searchHint_color = context.getString(R.string.company_setting_item_color) + CurrencyUtils.getListSeparator(context);
        }
        String searchHint_rem = "";
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isRemarkFlag()) {
            searchHint_rem = context.getString(R.string.company_setting_item_remark) + CurrencyUtils.getListSeparator(context);
        }

        String searchHint_contrastColor = "";
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isContrastColorNoFlag()) {
            searchHint_contrastColor = context.getString(R.string.color_num) + CurrencyUtils.getListSeparator(context);
        }

        String searchHint_SalesMan = "";
        if (PrintDataManager.getInstance().getOwnerInfo().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
            searchHint_SalesMan = context.getString(R.string.businesser) + CurrencyUtils.getListSeparator(context);
        }
        String searchHint_sn = "";
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()) {
            searchHint_sn = context.getString(R.string.str_sn) + CurrencyUtils.getListSeparator(context);
        }

        //供应商SKU 客户SKU
        boolean isMultiItemManagerFlag = PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isProdMultiItemManagerFlag();
        // Both SKU fragments stay empty unless multi-item management is on, so screens that list
        // them show nothing extra when it is off.
        String searchHint_supplierSku = "";
        String searchHint_client_sku = "";
        // product name label with multi-item management, client SKU label otherwise
        String origin_sku_label = "";
        // origin_sku_label is filled in both branches, so supplierAccount and supplierAccountSum
        // always list one of these two labels right after the salesman fragment.
        if (isMultiItemManagerFlag) {
            searchHint_supplierSku = context.getString(R.string.supplier_sku) + CurrencyUtils.getListSeparator(context);
            searchHint_client_sku = context.getString(R.string.prod_search_client_sku) + CurrencyUtils.getListSeparator(context);
            origin_sku_label = context.getString(R.string.searchpop_product_name) + CurrencyUtils.getListSeparator(context);
        } else {
            origin_sku_label = context.getString(R.string.prod_search_client_sku) + CurrencyUtils.getListSeparator(context);
        }
        //SKU
        String searchHint_sku = "";
        // The SKU fragment is used only by the product search keys: prod, saleProd, transferProd,
        // purchaseProd and Inventory.
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerItemVO().isSkuFlag()) {
            searchHint_sku = context.getString(R.string.company_setting_item_sku) + CurrencyUtils.getListSeparator(context);
        }

        // Case labels must match id exactly, including the trailing underscore in "salesRefund_"
        // and "purchaseRefund_". The order of concatenation in each case is the order the labels
        // appear in the hint.
        switch (id) {
            case "prod":
                // Product search puts the name label first, then the optional remark, a fixed
                // simple-find label and the optional fields. Supplier SKU is left out whenever
                // ProdOwnerManager.isSubBranch() returns true.
                hint = removeLastSeparator(context.getString(R.string.str_input_product_name_label_prod) +
                        searchHint_rem +
                        context.getString(R.string.str_input_product_name_label_simple_to_find) +
                        searchHint_sku +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_sn +
                        searchHint_client_sku +
                        (ProdOwnerManager.isSubBranch() ? "" : searchHint_supplierSku), context);
                break;
            case "saleProd":
                // Same fields as prod, except that supplier SKU is never listed.
                hint = removeLastSeparator(context.getString(R.string.str_input_product_name_label_prod) +
                        searchHint_rem +
                        context.getString(R.string.str_input_product_name_label_simple_to_find) +
                        searchHint_sku +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_sn +
                        searchHint_client_sku, context);
                break;
            case "transferProd":
                // Transfer search leaves out the spec and color fragments that the other product
                // keys include.
                hint = removeLastSeparator(context.getString(R.string.str_input_product_name_label_prod) +
                        searchHint_rem +
                        context.getString(R.string.str_input_product_name_label_simple_to_find) +
                        searchHint_sku + searchHint_sn + searchHint_client_sku, context);
                break;
            case "purchaseProd":
                // Purchase product search lists supplier SKU without the sub-branch check, and
                // never lists client SKU.
                hint = removeLastSeparator(context.getString(R.string.str_input_product_name_label_prod) +
                        searchHint_rem +
                        context.getString(R.string.str_input_product_name_label_simple_to_find) +
                        searchHint_sku +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_sn +
                        searchHint_supplierSku, context);
                break;
            case "sales":
                // CurrencyUtils.getSearchHint is appended before removeLastSeparator runs, so the
                // separator removed is the last one in the combined text, including whatever that
                // call returns.
                hint = removeLastSeparator(context.getString(R.string.searchpop_sales) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "purchase":
                hint = removeLastSeparator(context.getString(R.string.searchpop_purchase) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "PurchaseApplyFlow":
                // The explicit separator after the base label means the trimmed part always holds
                // at least one separator. With spec, color and salesman all off, label plus
                // separator becomes just the label, and only then is CurrencyUtils.getSearchHint
                // appended, so its text is never trimmed.
                hint = removeLastSeparator(context.getString(R.string.search_hint_branch_apply) + CurrencyUtils.getListSeparator(context) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_SalesMan, context) + CurrencyUtils.getSearchHint(context);
                break;
            // Builds exactly the same text as PurchaseApplyFlow, from the same base label.
            case "BranchApplyFlow":
                hint = removeLastSeparator(context.getString(R.string.search_hint_branch_apply) + CurrencyUtils.getListSeparator(context) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_SalesMan, context) + CurrencyUtils.getSearchHint(context);
                break;
            case "feeList":
                hint = removeLastSeparator(context.getString(R.string.searchpop_feeList) + searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "salesRefund_":
                hint = removeLastSeparator(context.getString(R.string.searchpop_saleReturn) +
                        searchHint_SalesMan +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "purchaseRefund_":
                hint = removeLastSeparator(context.getString(R.string.searchpop_purchaseRefund) +
                        searchHint_SalesMan +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "saleList":
                // The only case that uses the logistics fragment; the client name fragment comes
                // right after the base label.
                hint = removeLastSeparator(context.getString(R.string.searchpop_saleList) +
                        searchHint_client_name +
                        searchHint_logistics_order_no +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "purchaseList":
                hint = removeLastSeparator(context.getString(R.string.searchpop_purchaseList) +
                        searchHint_client_name +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "deliveryDetail":
                hint = removeLastSeparator(context.getString(R.string.searchpop_deliveryDetail) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "deliveryList":
                // No trimming here: the base label and CurrencyUtils.getSearchHint are joined
                // exactly as they are.
                hint = context.getString(R.string.searchpop_deliveryList) + CurrencyUtils.getSearchHint(context);
                break;
            case "ClientDetailActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ClientDetailActivity) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "ClientActivity":
                hint = context.getString(R.string.searchpop_ClientActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "SupplierDetailActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_SupplierDetailActivity) +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "SupplierActivity":
                hint = context.getString(R.string.searchpop_SupplierActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "supplierAccountSum":
                // The sum variant differs from supplierAccount only in leaving out the serial
                // number fragment.
                hint = removeLastSeparator(context.getString(R.string.searchpop_supplierAccount) +
                        searchHint_SalesMan +
                        origin_sku_label +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_spect +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "supplierAccount":
                hint = removeLastSeparator(context.getString(R.string.searchpop_supplierAccount) +
                        searchHint_SalesMan +
                        origin_sku_label +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_spect +
                        searchHint_sn +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "PurchaseFlow":
                hint = removeLastSeparator(context.getString(R.string.searchpop_PurchaseFlow) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "SaleFlow":
                hint = removeLastSeparator(context.getString(R.string.searchpop_SaleFlow) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "SupplierPayreceiveList":
                hint = removeLastSeparator(context.getString(R.string.searchpop_SupplierPayreceiveList) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "ClientPayreceiveList":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ClientPayreceiveList) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "clientAccountSum":
                // clientAccountSum likewise leaves out the serial number fragment that
                // clientAccount lists; both take the customer number label through
                // searchHint_client_name.
                hint = removeLastSeparator(context.getString(R.string.searchpop_clientAccount) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_client_name +
                        searchHint_SalesMan +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "clientAccount":
                hint = removeLastSeparator(context.getString(R.string.searchpop_clientAccount) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_client_name +
                        searchHint_SalesMan +
                        searchHint_sn +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "pay_receive_list":
                hint = removeLastSeparator(context.getString(R.string.search_pop_pay_receive_List) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "PayWayListActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_PayWayListActivity) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "Income":
                hint = removeLastSeparator(context.getString(R.string.searchpop_Income) +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "Expense":
                hint = removeLastSeparator(context.getString(R.string.searchpop_Expense) + searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "PurchasePay":
                hint = context.getString(R.string.searchpop_PurchasePay) + CurrencyUtils.getSearchHint(context);
                break;
            case "PurchaseArrears":
                // Reuses the PurchasePay string resource, so PurchaseArrears and PurchasePay show
                // the same hint.
                hint = context.getString(R.string.searchpop_PurchasePay) + CurrencyUtils.getSearchHint(context);
                break;
            case "SaleDebt":
                hint = context.getString(R.string.searchpop_SaleDebt) + CurrencyUtils.getSearchHint(context);
                break;
            case "syncPayAccount":
                // The sync keys return only the plain resource string, with no optional fragments
                // and no CurrencyUtils.getSearchHint suffix.
                hint = context.getString(R.string.search_pop_pay_account);
                break;
            case "syncAmtType":
                hint = context.getString(R.string.search_pop_amt_type);
                break;
            case "syncOtherAmt":
                hint = context.getString(R.string.search_pop_other_amt);
                break;
            case "syncWarehouse":
                hint = context.getString(R.string.search_pop_warehouse);
                break;
            case "StuffActivity":
                hint = context.getString(R.string.searchpop_StuffActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "RecycleBin":
                hint = context.getString(R.string.searchpop_RecycleBin) + CurrencyUtils.getSearchHint(context);
                break;
            case "DeliveryDetailsReportActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_DeliveryDetailsReportActivity) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "ReceivingDetailsReportActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ReceivingDetailsReportActivity) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "EmailHistoryActivity":
                hint = context.getString(R.string.searchpop_EmailHistoryActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "ReceivingDetail":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ReceivingDetail) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "ClientSales":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ClientSales) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "SaleResultReportActivity":
                hint = context.getString(R.string.searchpop_SaleResultReportActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "processFlow":
                hint = removeLastSeparator(context.getString(R.string.searchpop_processFlow) +
                        searchHint_SalesMan +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            // Lists only the salesman and serial number fragments after the base label.
            case "SalesPerformance":
                hint = removeLastSeparator(context.getString(R.string.searchpop_SalesPerformance) +
                        searchHint_SalesMan +
                        searchHint_sn +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "LogisticsListOrderActivity":
                hint = context.getString(R.string.searchpop_LogisticsListOrderActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "ProcessListActivity":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ProcessListActivity) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        searchHint_sn +
                        searchHint_rem +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "receiveList":
                hint = context.getString(R.string.searchpop_receiveList) + CurrencyUtils.getSearchHint(context);
                break;
            case "Inventory":
                // Inventory lists both client and supplier SKU without the sub-branch check that
                // prod applies, and it has no serial number fragment.
                hint = removeLastSeparator(context.getString(R.string.str_input_product_name_label_prod) +
                        searchHint_rem +
                        context.getString(R.string.str_input_product_name_label_simple_to_find) +
                        searchHint_sku +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_client_sku +
                        searchHint_supplierSku, context);
                break;
            case "requisitionList":
                hint = removeLastSeparator(context.getString(R.string.searchpop_requisitionList) +
                        searchHint_sn +
                        searchHint_rem + CurrencyUtils.getSearchHint(context), context);
                break;
            case "ProductSalesSum":
                hint = removeLastSeparator(context.getString(R.string.searchpop_ProductSalesPreviewReportActivity) +
                        searchHint_spect +
                        searchHint_SalesMan +
                        searchHint_color +
                        searchHint_contrastColor +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "PurchaseAndSaleReport":
                hint = removeLastSeparator(context.getString(R.string.searchpop_PurchaseAndSaleReport) +
                        searchHint_spect +
                        searchHint_color +
                        searchHint_contrastColor +
                        CurrencyUtils.getSearchHint(context), context);
                break;
            case "VendorPurchase":
                hint = removeLastSeparator(context.getString(R.string.searchpop_VendorPurchase) +
                                searchHint_spect +
                                searchHint_color +
                                searchHint_contrastColor +
                                searchHint_rem +
                                CurrencyUtils.getSearchHint(context), context);
                break;
            case "FundFlowReportActivity":
                hint = context.getString(R.string.searchpop_FundFlowReportActivity) + CurrencyUtils.getSearchHint(context);
                break;
            case "CloudStoreProduct":
                // The contrast color fragment needs both its own flag and colorFlag. As in
                // PurchaseApplyFlow, trimming happens before the CurrencyUtils suffix is added.
                hint = removeLastSeparator(context.getString(R.string.search_hint_cloud_store) + CurrencyUtils.getListSeparator(context) +
                        searchHint_spect +
                        searchHint_color +
                        (colorFlag ? searchHint_contrastColor : ""), context) + CurrencyUtils.getSearchHint(context);
                break;
            // Keys with no matching case leave hint as "".
            default:
                break;
        }
        return hint;
    }

}
