/*
 * Builds the hint text for a bill or list screen's search box from a screen tag and the owner's
 * feature switches. It first reads switches from the PrintDataManager owner settings and turns
 * each enabled one into a localized label fragment, most of them ending with the locale's list
 * separator. A switch on the exact tag then picks the screen's leading label and joins the
 * fragments that screen supports, usually ending with the shared search hint. A null tag throws
 * NullPointerException at the first contains call.
 */
package com.dorbelia.pad.module.base.viewbinding;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.widget.utils.CurrencyUtils;

public class BillTitleHelper {

    public static String getBillTitle(Context context, String fragTag) {
        // Each fragment variable starts empty, so a disabled switch adds nothing to the
        // concatenations below rather than the text null.
        String text = "";
        String sku = "";
        String color = "";
        String remark = "";
        String contrastColor = "";
        String salesMan = "";
        String logistics = "";
        String mergeSku = "";

        // 结果未被使用
        if (fragTag.contains("sale") || fragTag.contains("Client") || fragTag.contains("Sale")
                || fragTag.contains("Delivery") || fragTag.contains("delivery") || fragTag.contains("client") || fragTag.contains("Client")) {
            context.getString(2131886813);
        } else {
            context.getString(2131892066);
        }

        //单客户的颜色尺码开关
        boolean skuConnectChar = PrintDataManager.getInstance().getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getClientSkuFlag();

        // The merged-SKU label depends on the case-sensitive substring "sale": "saleList" and
        // "salesRefund" get the first label, while "purchaseList", "purchaseRefund" and
        // "clientAccount" get the second.
        if (skuConnectChar) {
            if (fragTag.contains("sale")) {
                mergeSku = context.getString(2131889056) + CurrencyUtils.getListSeparator(context);
            } else {
                mergeSku = context.getString(2131890537) + CurrencyUtils.getListSeparator(context);
            }
        }

        boolean mzLogisticsFlag = PrintDataManager.getInstance().getOwnerVO().getOwnerMZServiceVO().isMzLogisticsFlag();
        if (mzLogisticsFlag) {
            // The logistics switch adds two labels, each followed by a separator, and only the
            // "saleList" case uses them.
            logistics = context.getString(2131888474) + CurrencyUtils.getListSeparator(context) + context.getString(2131888496) + CurrencyUtils.getListSeparator(context);
        }

        boolean skuOpen = PrintDataManager.getInstance().getOwnerVO().getOwnerItemVO().isSkuFlag();
        if (skuOpen) {
            sku = context.getString(2131890764) + CurrencyUtils.getListSeparator(context);
        }
        boolean colorOpen = PrintDataManager.getInstance().getOwnerVO().getOwnerItemVO().isColorFlag();
        if (colorOpen) {
            color = context.getString(2131887165) + CurrencyUtils.getListSeparator(context);
        }
        boolean remarkOpen = PrintDataManager.getInstance().getOwnerVO().getOwnerItemVO().isRemarkFlag();
        if (remarkOpen) {
            // Remark and contrast color carry no trailing separator, unlike the other fragments,
            // so cases put remark last before the search hint and either add a separator after
            // contrast color themselves or let it sit directly before the hint.
            remark = context.getString(2131887173);
        }
        boolean contrastColorFlag = PrintDataManager.getInstance().getOwnerVO().getOwnerItemVO().isContrastColorNoFlag();
        if (contrastColorFlag) {
            contrastColor = context.getString(2131887047);
        }
        if (PrintDataManager.getInstance().getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
            salesMan = context.getString(2131886667) + CurrencyUtils.getListSeparator(context);
        }

        // Matching is on the exact tag, with case, so a tag must equal a case label to get any
        // text.
        switch (fragTag) {
            case "purchase":
                text = context.getString(2131890538) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "supplierAccount":
                text = context.getString(2131890547) + salesMan + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "purchaseList":
                // Worked case: with merged SKU, SKU, color and contrast color on and remark off,
                // this yields label, mergeSku+sep, SKU+sep, color+sep, contrast color+sep, then
                // the search hint. With contrast color off, the guard adds no extra separator.
                text = context.getString(2131890539) + mergeSku + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "vendor":
                // A few tags, like this one and "customer", return a bare label without the search
                // hint.
                text = context.getString(2131890527);
                break;
            case "clientAccount":
                text = context.getString(2131890531) + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + mergeSku + salesMan + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "PurchasePay":
                text = context.getString(2131890517) + CurrencyUtils.getSearchHint(context);
                break;
            case "RecycleBin":
                text = context.getString(2131890520) + CurrencyUtils.getSearchHint(context);
                break;
            case "Expense":
                text = context.getString(2131890506) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "Income":
                text = context.getString(2131890508) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "pay_receive_list":
                text = context.getString(2131890495) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "feeList":
                text = context.getString(2131890534) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "StuffActivity":
                text = context.getString(2131890526) + CurrencyUtils.getSearchHint(context);
                break;
            case "ProcessListActivity":
                text = context.getString(2131890512) + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "LogisticsListOrderActivity":
                text = context.getString(2131890509) + CurrencyUtils.getSearchHint(context);
                break;
            case "EmailHistoryActivity":
                text = context.getString(2131890505) + CurrencyUtils.getSearchHint(context);
                break;
            case "FundFlowReportActivity":
                text = context.getString(2131890507) + CurrencyUtils.getSearchHint(context);
                break;
            case "PayWayListActivity":
                text = context.getString(2131890511) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "SupplierDetailActivity":
                text = context.getString(2131890528) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "ClientDetailActivity":
                text = context.getString(2131890501) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "PurchaseFlow":
                text = context.getString(2131890516) + salesMan + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "VendorPurchase":
                text = context.getString(2131890530) + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "ClientPayreceiveList":
                text = context.getString(2131890502) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "SupplierPayreceiveList":
                text = context.getString(2131890529) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "purchaseRefund":
                text = context.getString(2131890540) + salesMan + mergeSku + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "PurchaseAndSaleReport":
                text = context.getString(2131890514) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "requisitionList":
                text = context.getString(2131890542) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "SaleDebt":
                text = context.getString(2131890521) + CurrencyUtils.getSearchHint(context);
                break;
            case "FragmentSaleRecordTable":
                // FragmentSaleRecordTable and FragmentFundTable share this label and add no hint
                // or fragments.
                text = context.getString(2131887453);
                break;
            case "ProductSalesSum":
                // Fragment order differs between cases (here SKU comes before sales man), so a
                // change to the labels has to be made in each case separately.
                text = context.getString(2131890513) + sku + salesMan + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "FragmentFundTable":
                text = context.getString(2131887453);
                break;
            case "SalesPerformance":
                // Here salesMan only tests the switch: the same label is appended again on its
                // own, without the separator that salesMan itself carries.
                text = context.getString(2131890524) + (TextUtils.isEmpty(salesMan) ? "" : context.getString(2131886667)) + CurrencyUtils.getSearchHint(context);
                break;
            case "PurchaseArrears":
                text = context.getString(2131890515) + CurrencyUtils.getSearchHint(context);
                break;
            case "salesRefund":
                text = context.getString(2131890545) + salesMan + mergeSku + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "SaleResultReportActivity":
                text = context.getString(2131890523) + CurrencyUtils.getSearchHint(context);
                break;
            case "DeliveryDetailsReportActivity":
                text = context.getString(2131890504) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "ClientSales":
                text = context.getString(2131890503) + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "SaleFlow":
                text = context.getString(2131890522) + salesMan + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "saleList":
                // Only saleList includes the logistics labels, placed after the merged-SKU label.
                text = context.getString(2131890543) + mergeSku + logistics + sku + color + (TextUtils.isEmpty(contrastColor) ? "" : contrastColor + CurrencyUtils.getListSeparator(context)) + remark + CurrencyUtils.getSearchHint(context);
                break;
            case "deliveryList":
                text = context.getString(2131890533) + CurrencyUtils.getSearchHint(context);
                break;
            case "customer":
                text = context.getString(2131887460);
                break;
            case "processFlow":
                text = context.getString(2131890536) + salesMan + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "sales":
                text = context.getString(2131890546) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "receiveList":
                text = context.getString(2131890541) + CurrencyUtils.getSearchHint(context);
                break;
            case "deliveryDetail":
                text = context.getString(2131890532) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "ReceivingDetail":
                text = context.getString(2131890518) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
            case "ReceivingDetailsReportActivity":
                text = context.getString(2131890519) + sku + color + contrastColor + CurrencyUtils.getSearchHint(context);
                break;
        }
        // A tag that matches no case falls through the switch, which has no default, and returns
        // the initial empty text.
        return text;
    }
}
