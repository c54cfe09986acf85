/*
 * Translates between internal codes and localized UI text for order screens: order type codes and
 * date field codes to titles, and filter label text back to the field names sent with queries.
 * Each method is a chain of string comparisons where the first match wins and no match yields an
 * empty string. Titles and labels come from the Activity's string resources, so getSearchFieldKey
 * matches only text in the current locale's strings.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;

import com.dorbelia.mobile.R;

public class OrderLabelUtils {
    /**
     * Six order type codes share the sale order title. Comparisons put the literal first, so a
     * null orderType gives an empty title instead of throwing.
     */
    public static String getOrderTypeTitle(String orderType, Activity activity) {
        String orderTypeTitle;
        if ("sales".equals(orderType) ||
                "normal".equals(orderType) ||
                "kfocr".equals(orderType) ||
                "ocring".equals(orderType) ||
                "ocred".equals(orderType) ||
                "enclosure".equals(orderType)
                ) {
            orderTypeTitle = activity.getString(R.string.sale_order);
        } else if ("purchase".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.purchase_order);
        } else if ("salesRefund".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.company_setting_salesRefund);
        } else if ("purchaseRefund".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.company_setting_purchaseRefund);
        } else if ("process".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.process_order);
        } else if ("orderPayPaymentAmt".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.pay_receive_pay_title);
        } else if ("orderReceivePaymentAmt".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.pay_receive_receive_title);
        } else if ("expensePayment".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.str_fee_expense);
        } else if ("feeIncome".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.str_fee_income);
        } else if ("transfer".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.order_transfer);
        } else if ("process".equals(orderType)) {
            orderTypeTitle = activity.getString(R.string.process_order);
        } else {
            // Any unlisted code, including null, gives an empty title.
            orderTypeTitle = "";
        }
        return orderTypeTitle;
    }

    /**
     * The title depends on both the date field code and the page showing it; an unlisted code
     * gives an empty string.
     */
    public static String getDateColumnTitle(String bizCode, Activity activity, String page) {
        String title = "";
        // Order date: sales-side pages get the sales title, the process flow page gets the
        // processing title, and any other page falls back to the purchase title.
        if ("orderDate".equals(bizCode)) {
            if ("SaleFlow".equals(page) || "clientAccount".equals(page) || "SalesPerformance".equals(page)) {
                title = activity.getString(R.string.date_sales);    //销售日期
            } else if ("processFlow".equals(page)) {
                title = activity.getString(R.string.process_new_order_date);    //加工日期
            } else {
                title = activity.getString(R.string.date_purchase);    //采购日期
            }
        } else if ("deldDate".equals(bizCode)) {
            // Delivery date reads as a delivery title on sales-side pages and as a receiving title
            // on purchase-side pages; any other page leaves the title empty.
            if ("SaleFlow".equals(page) || "clientAccount".equals(page) ||
                    "deliveryDetail".equals(page) || "DeliveryDetailsReportActivity".equals(page)) {
                title = activity.getString(R.string.date_delivery);    //发货日期
            } else if ("PurchaseFlow".equals(page) || "supplierAccount".equals(page) ||
                    "ReceivingDetail".equals(page) || "ReceivingDetailsReportActivity".equals(page)) {
                title = activity.getString(R.string.date_receive);    //收货日期
            }
        } else if ("produceDate".equals(bizCode)) {
            title = activity.getString(R.string.production_data); //生产（交货）日期
        } else if ("planDeldDate".equals(bizCode)) {
            // Only the delivery details report shows the planned delivery title; every other page
            // gets the planned receive title.
            if ("DeliveryDetailsReportActivity".equals(page)) {
                title = activity.getString(R.string.plan_delivery_date);    //计划发货日期
            } else {
                title = activity.getString(R.string.string_plan_receive_date);    //计划收货日期
            }
        } else if ("refundDate".equals(bizCode)) {
            title = activity.getString(R.string.text_refund_date);
        } else if ("applyDate".equals(bizCode)) {
            title = activity.getString(R.string.apply_date);    //申请日期
        } else if ("estimateDate".equals(bizCode)) {
            title = activity.getString(R.string.estimateDate);
        } else if ("wishDate".equals(bizCode)) {
            title = activity.getString(R.string.wishDate);    //期望日期
        }
        return title;

    }

    /**
     * Reverse lookup from the displayed filter label to the query field key. nameValue must be
     * non-null since equals is called on it; entryDirection is read only for the wait and unpaid
     * labels. Branches run top to bottom, so if two resource strings carry the same text the
     * earlier key wins.
     */
    public static String getSearchFieldKey(String nameValue, String entryDirection, Activity activity) {
        String key = "";
        //筛选条件标签名称 对应 接口传递字段名
        if (nameValue.equals(activity.getString(R.string.order_number_sort)) || nameValue.equals(activity.getString(R.string.order_number_tip))) {
            // Both order number labels map to one key; the receipt and payment number labels
            // further down map to the same key.
            key = "orderNumber";
        } else if (nameValue.equals(activity.getString(R.string.str_report_filter_date))) {
            key = "orderDate";
        } else if (nameValue.equals(activity.getString(R.string.money)) || nameValue.equals(activity.getString(R.string.interchange_amt))) {
            key = "amt";
        } else if (nameValue.equals(activity.getString(R.string.company_setting_item_remark))) {
            key = "remark";
        } else if (nameValue.equals(activity.getString(R.string.clientname)) || nameValue.equals(activity.getString(R.string.suppliername))) {
            key = "name";
        } else if (nameValue.equals(activity.getString(R.string.contract_amt))) {
            key = "contractAmt";
        } else if (nameValue.equals(activity.getString(R.string.phone))) {
            key = "telephone";
        } else if (nameValue.equals(activity.getString(R.string.deliveried))
                || nameValue.equals(activity.getString(R.string.received))) {
            //已发货/已收货 对应字段名称都是 deldAmt
            key = "deldAmt";
        } else if (nameValue.equals(activity.getString(R.string.receivablesed))
                || nameValue.equals(activity.getString(R.string.paidAmt))) {
            //已收款/已付款 对应字段名称都是 paidAmt
            key = "paidAmt";
        } else if (nameValue.equals(activity.getString(R.string.str_order_wait))) {
            // For the wait label the key depends on entryDirection matching the localized state
            // text, not a fixed code.
            key = entryDirection.equals(activity.getString(R.string.state)) ? "waitSalesPaid" : "wait";
        } else if (nameValue.equals(activity.getString(R.string.unreceivables))) {
            // Unpaid labels give unpaidAmt when entryDirection is the literal "client", and a
            // sales- or purchase-specific key otherwise; the purchase unpaid label below follows
            // the same rule.
            key = entryDirection.equals("client") ? "unpaidAmt" : "noSalesPaid";
        } else if (nameValue.equals(activity.getString(R.string.str_someSalesPaid))) {
            key = "someSalesPaid";
        } else if (nameValue.equals(activity.getString(R.string.str_allSalesPaid))) {
            key = "allSalesPaid";
        } else if (nameValue.equals(activity.getString(R.string.str_overchargeSalesPaid))) {
            key = "overchargeSalesPaid";
        } else if (nameValue.equals(activity.getString(R.string.str_unDelivered))) {
            key = "unDelivered";
        } else if (nameValue.equals(activity.getString(R.string.str_partialDelivered))) {
            key = "partialDelivered";
        } else if (nameValue.equals(activity.getString(R.string.str_allDelivered))) {
            key = "allDelivered";
        } else if (nameValue.equals(activity.getString(R.string.str_stop))) {
            key = "stop";
        } else if (nameValue.equals(activity.getString(R.string.str_noPurchasePaid))) {
            key = entryDirection.equals("client") ? "unpaidAmt" : "noPurchasePaid";
        } else if (nameValue.equals(activity.getString(R.string.str_somePurchasePaid))) {
            key = "somePurchasePaid";
        } else if (nameValue.equals(activity.getString(R.string.str_allPurchasePaid))) {
            key = "allPurchasePaid";
        } else if (nameValue.equals(activity.getString(R.string.str_overchargePurchasePaid))) {
            key = "overchargePurchasePaid";
        } else if (nameValue.equals(activity.getString(R.string.str_unReceived))) {
            key = "unReceived";
        } else if (nameValue.equals(activity.getString(R.string.str_partialReceived))) {
            key = "partialReceived";
        } else if (nameValue.equals(activity.getString(R.string.str_allReceived))) {
            key = "allReceived";
        } else if (nameValue.equals(activity.getString(R.string.collections_date))
                || nameValue.equals(activity.getString(R.string.pay_date))) {
            // Collection and payment date labels share one key, as do their amount labels, which
            // reuse paidAmt from the paid filters above.
            key = "payDate";
        } else if (nameValue.equals(activity.getString(R.string.collections_amt))
                || nameValue.equals(activity.getString(R.string.pay_amt))) {
            key = "paidAmt";
        } else if (nameValue.equals(activity.getString(R.string.num_receive))
                || nameValue.equals(activity.getString(R.string.num_pay))) {
            key = "orderNumber";
        } else if (nameValue.equals(activity.getString(R.string.pre_pay))
                || nameValue.equals(activity.getString(R.string.pr_btn_yushoukuan))) {
            key = "advanceAmt";
        } else if (nameValue.equals(activity.getString(R.string.receipt_way))
                || nameValue.equals(activity.getString(R.string.pay_way))) {
            key = "payWay";
        } else if (nameValue.equals(activity.getString(R.string.payment_type))) {
            key = "orderPaymentAmtType";
        } else if (nameValue.equals(activity.getString(R.string.createBy_tip))) {
            key = "createByName";
        } else if (nameValue.equals(activity.getString(R.string.sales_orderPaid_status))
                || nameValue.equals(activity.getString(R.string.paid_status))) {
            //销售或采购付款状态之间字段都是orderPaidStatusName
            key = "orderPaidStatusName";
        } else if (nameValue.equals(activity.getString(R.string.sales_order_status)) || nameValue.equals(activity.getString(R.string.receive_status))) {//销售或采购订单状态字段都是orderStatusName
            // Sales and purchase status labels share orderStatusName, just as the paid status
            // labels share orderPaidStatusName.
            key = "orderStatusName";
        } else if (nameValue.equals(activity.getString(R.string.branch_name))) {//下级机构
            key = "branchName";
        }
        // An unmatched label returns an empty key.
        return key;
    }
}
