/*
 * Supplies default report dates keyed by a report type string. getDate and getDefaultDate return a
 * single date text for a few types, and getDateRange returns a two-slot start/end array. Dates
 * come from DateUtils and DateUtils2, so results depend on the device's current date. Types that
 * are not listed get null, or a pair of nulls.
 */
package com.dorbelia.mobile.dialog;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.DateUtils2;

import java.util.Date;

/**
 * 按报表类型给出默认日期与默认日期范围
 */
public class ReportDateRanges {

    /**
     * Passes a null owner to getDate, which never reads its owner argument.
     */
    public static String getDefaultDate(String type) {
        return getDate(type, null);
    }

    /**
     * The type is compared with equals, so a null type throws NullPointerException, and any other
     * unlisted type returns null.
     */
    public static String getDate(String type, OwnerVO ownerVO) {
        if (type.equals("year_report")) {
            return DateUtils2.getCurrentYearText();
        } else if (type.equals("PurchaseAndSaleReport")) {
            return DateUtils2.formatYearMonth(new Date());
        } else if (type.equals("meal")) {
            return DateUtils2.yearMonthFormat.format(DateUtils2.getDateMonthsAgo(0));
        } else {
            return null;
        }
    }

    /**
     * Slot 0 is the start and slot 1 is the end, and either may be null. A null or empty type
     * skips the switch and returns both slots null.
     */
    public static String[] getDateRange(String type, OwnerVO ownerVO) {
        String[] result = new String[2];
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "check":// 盘点明细
                    // A fixed pair of literal dates that does not follow the current date.
                    result[0]="2017-01-01";
                    result[1]="2017-05-01";
                    break;
                case "DeliveryDetailsReportActivity":// 发货明细
                case "ReceivingDetailsReportActivity": //收货明细
                    // For current year Y this gives Y-01-01 through Y-12-31.
                    result[0] = DateUtils2.getCurrentYear() + "-01-01";
                    result[1] = DateUtils2.getCurrentYear() + "-12-31";
                    break;
                case "ProductSalesSum":// 商品销售汇总
                case "SalesPerformance":// 销售业绩统计
                case "FundFlowReportActivity": // 资金流水账报表
                case "BranchApplyFlow": // 调拨明细表
                case "NetProfitsReport":
                case "PurchaseApplyFlow": // 采购申请明细表
                case "VendorPurchase": // 供应商采购明细表
                case "Expense": // 其他支出明细表
                case "PurchaseFlow": // 采购明细表
                case "Income":
                case "SaleFlow": // 销售明细表
                case "salesRefund_": // 销售退件
                case "purchaseRefund_":
                case "clientAccount":
                case "supplierAccount":
                case "ReceivingDetail": // 收款明细表
                case "processFlow":
                // The blank line below does not end the case, so this falls through into the
                // ClientSales range.
                case "deliveryDetail":

                case "ClientSales":
                    // From the first day of the current month through today.
                    result[0] = DateUtils2.getFirstDayOfCurrentMonth();
                    result[1] = DateUtils2.dateFormat.format(new Date());
                    break;
                case "Interturn":   // 期初商品库存
                case "purchaseApply":
                case "sales": //销售明细表
                case "feeIncome": //其他收入明细表
                case "appliedPageList": //采购申请明细表
                case "orderPayPaymentAmt": //其他应付明细表
                case "orderReceivePaymentAmt": //其他应收明细表
                case "process": //委外加工明细表
                case "receive": // 收款明细表
                case "delivery": // 发货明细表
                case "expensePayment":
                case "waitReviewPageList":
                case "purchase":
                    // The start comes from DateUtils.getDateOffset(-434), and the end is left
                    // null.
                    result[0]= DateUtils.getDateOffset(-434);
                    result[1] = null;
                    break;
                case "SaleDebt": //销售应收明细表
                case "PurchaseArrears": //采购应付明细表
                    result[0] = DateUtils2.getCurrentYear() + "-01-01";
                    // From the first day of the current year through today.
                    result[1] = DateUtils2.dateFormat.format(new Date());
                    break;
                case "supplier":// 供应商对账单
                case "customer": //客户对账单
                    result[0] = null;
                    // Only these two types read ownerVO, so callers must pass a non-null owner
                    // with preferences loaded, or the chained getters throw.
                    if (ownerVO.getPreferencesVO().getOwnerPreferencesClientVO().getCustomBeginDateFlag()) {
                        String date = ownerVO.getPreferencesVO().getOwnerPreferencesClientVO().getCustomBeginDate();
                        if (!TextUtils.isEmpty(date)) {
                            result[0] = date;
                        }
                    }
                    // With no usable custom begin date, this falls back to the same offset start
                    // as above. A custom date keeps only its first 10 characters, so "yyyy-MM-dd
                    // HH:mm:ss" becomes "yyyy-MM-dd". A custom date shorter than 10 characters
                    // throws StringIndexOutOfBoundsException.
                    if (TextUtils.isEmpty(result[0])) {
                        result[0] = DateUtils.getDateOffset(-434);
                    } else {
                        result[0] = result[0].substring(0, 10);
                    }
                    result[1] = DateUtils2.dateFormat.format(new Date());
                    break;
                case "CloudStoreProduct":
                    // Start and end are both today.
                    result[0] = DateUtils2.dateFormat.format(new Date());
                    result[1] = DateUtils2.dateFormat.format(new Date());
                    break;
                case "after_sales_service": // 售后服务
                    // No start bound, and the end is today.
                    result[0] = null;
                    result[1] = DateUtils2.dateFormat.format(new Date());
                    break;
                default:
                    // Unlisted types get both slots null.
                    result[0] = null;
                    result[1] = null;
            }
        }
        return result;
    }
}
