/*
 * Builds the click handler for a list of capital flow rows and routes each tapped row to the
 * screen that shows its source record. A row with a batch number and batch data goes to the batch
 * detail screen after a cost-permission check, with the row itself handed over through the
 * CapitalFlowCache singleton and the query dates and search text passed as extras. Any other row
 * is routed by its business type to a sales, purchase, refund, delivery or receive order screen, a
 * fee screen or the payment screen, most of them guarded by a matching view permission; a missing
 * permission shows a short toast instead.
 */
package com.dorbelia.mobile.report.income_expense.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.second.IncomeExpenseDetailActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.session2.CapitalFlowCache;
import com.mob.tools.utils.Strings;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class IncomeExpenseItemClickFactory {

    /**
     * flowList is read at click time, so the listener follows later changes to that list, and
     * position must index into it. params must be a ReportQueryVO for the batch branch, and
     * modelEnabled gates only the delivery and receive types.
     */
    public static AdapterView.OnItemClickListener createItemClickListener(
            final Activity context, final List<CapitalFlowDetailVO> flowList,
            final String activityType, final PageParams params,
            final String searchContent, final boolean modelEnabled) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // One intent and bundle are built per click; the bundle is merged into the
                // intent's extras just before each start, alongside any extras put on the intent
                // directly.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();

                // The batch branch needs both a non-empty batch number and a non-null batch list;
                // a row failing either falls through to routing by business type.
                if (flowList.get(position).getBatchNumber() != null && !TextUtils.isEmpty(flowList.get(position).getBatchNumber()) && flowList.get(position).getBatchs() != null) {
                    // 是否有成本明细权限
                    if (CostPermissionManager.getInstance().hasViewPermission(context, "", "", false)) {
                        // The whole row goes through the cache rather than the bundle and is set
                        // before the activity starts; only the type, dates, batch number, search
                        // text and client name travel as extras.
                        CapitalFlowCache.getInstance().setCapitalFlowDetail(flowList.get(position));
                        intent.setClass(context, IncomeExpenseDetailActivity.class);
                        bundle.putString("activityType", activityType);
                        bundle.putString("beginDate", ((ReportQueryVO) params).getBeginDate());
                        bundle.putString("endDate", ((ReportQueryVO) params).getEndDate());
                        bundle.putString("batchNumber", flowList.get(position).getBatchNumber());
                        bundle.putString("searchContent", searchContent);
                        bundle.putString("clientname", flowList.get(position).getClientName());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                    }

                } else {
                    // The row's creator is passed only to the two payment permission checks below;
                    // the order checks pass an empty creator.
                    String createBy = flowList.get(position).getCreateBy();
                    // 是否有销售权限
                    boolean hasSaleOrder = OrderPermissionManager.getInstance().hasViewPermission(context, "", "sales", false);
                    // 是否有采购权限
                    boolean hasPurchaseOrder = OrderPermissionManager.getInstance().hasViewPermission(context, "", "purchase", false);
                    // 是否有收货权限
                    boolean hasReceiveOrder = OrderPermissionManager.getInstance().hasViewPermission(context, "", "receive", false);
                    // 是否有出货权限
                    boolean hasDelivery = OrderPermissionManager.getInstance().hasViewPermission(context, "", "delivery", false);
                    // 是否有销售退货权限
                    boolean hasSalesRefund = OrderPermissionManager.getInstance().hasViewPermission(context, "", "salesRefund", false);
                    // 是否有采购退货权限
                    boolean hasPurchaseRefund = OrderPermissionManager.getInstance().hasViewPermission(context, "", "purchaseRefund", false);
                    // 是否有成本明细权限
                    CostPermissionManager.getInstance().hasViewPermission(context, "", "", false);
                    // 是否有销售收款权限
                    boolean hasSalesPay = OrderPermissionManager.getInstance().hasViewPermission(context, createBy, "salespay", false);
                    // 是否有采购付款权限
                    boolean hasPurchasePay = OrderPermissionManager.getInstance().hasViewPermission(context, createBy, "purchasepay", false);
                    // Routing is on the row's bizType; an empty value, or one matching none of the
                    // branches below, makes the click do nothing.
                    String businessModule = flowList.get(position).getBizType();
                    if (!TextUtils.isEmpty(businessModule)) {
                        // These three types open the quick sales detail screen and, like
                        // salesOrder and ocred below, are guarded by the sales permission.
                        if ("ocring".equals(businessModule) ||
                                "kfocr".equals(businessModule) ||
                                "enclosure".equals(businessModule)) {
                            if (hasSaleOrder) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.setClass(context, QuickSalesDetailActivity3_N.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (businessModule.equals("salesOrder")) {
                            if (hasSaleOrder) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                // Sales orders, OCR sales and purchase orders share one detail
                                // screen, set apart by the orderType extra put on the intent while
                                // orderId rides in the bundle.
                                intent.putExtra("orderType", "sales");
                                intent.setClass(context, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (businessModule.equals("ocred")) {
                            if (hasSaleOrder) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "sales");
                                // ocred differs from salesOrder only by the extra isOcrFlag set to
                                // true.
                                intent.putExtra("isOcrFlag", true);
                                intent.setClass(context, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }

                        } else if (businessModule.equals("purchaseOrder")) {
                            if (hasPurchaseOrder) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "purchase");
                                intent.setClass(context, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }

                        } else if (businessModule.equals("purchaseRefund")) {
                            // Both refund types open the same refund screen, set apart by
                            // orderType and each checked against its own refund permission.
                            if (hasPurchaseRefund) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "purchaseRefund");
                                intent.setClass(context, RefundDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (businessModule.equals("salesRefund")) {
                            if (hasSalesRefund) {
                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "salesRefund");
                                intent.setClass(context, RefundDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (businessModule.equals("deliveryOrder")) {
                            // With the module disabled the click stops here with a toast, before
                            // the permission check, so a user lacking delivery permission sees the
                            // module message rather than the permission message.
                            if (!modelEnabled) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                                return;
                            }
                            if (hasDelivery) {

                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "delivery");
                                intent.setClass(context, DeliveryDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }

                        } else if (businessModule.equals("receiveOrder")) {
                            // Same rule as delivery: a disabled module is reported before the
                            // receive permission is checked.
                            if (!modelEnabled) {
                                ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_sorry_receive_model_is_closed));
                                return;
                            }
                            if (hasReceiveOrder) {

                                bundle.putString("orderId", flowList.get(position).getOrderId());
                                intent.putExtra("orderType", "receive");
                                intent.setClass(context, DeliveryDetailActivity3.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if (businessModule.equals("feeIncome")) {
                            // Fee income, expense payments and the Return and Inte types open the
                            // fee detail screen with no permission check, passing the type as
                            // cashFlowType.
                            bundle.putString("cashFlowType", "feeIncome");
                            bundle.putString("orderId", flowList.get(position).getOrderId());
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (businessModule.equals("expensePayment")) {
                            bundle.putString("cashFlowType", "expensePayment");
                            bundle.putString("orderId", flowList.get(position).getOrderId());
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("Return".equals(businessModule)
                                || "Inte".equals(businessModule)) {
                            // Return and Inte are both sent as the single cashFlowType Interturn.
                            bundle.putString("cashFlowType", "Interturn");
                            bundle.putString("orderId", flowList.get(position).getOrderId());
                            intent.setClass(context, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("orderReceivePaymentAmt".equals(businessModule)) {
                            // Order receipts open the payment screen for a customer, gated by the
                            // sales payment permission checked against the row's creator.
                            if (hasSalesPay) {
                                // A null client id becomes an empty string, so the payment screen
                                // gets a string either way; an id of 42 becomes "42".
                                String clientId = flowList.get(position).getClientId() != null ? String.valueOf(flowList.get(position).getClientId()) : "";
                                PayReceiveActivity.startWithOrder(context,
                                        clientId,
                                        flowList.get(position).getClientName(), "customer", flowList.get(position).getOrderId(), createBy);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        } else if ("orderPayPaymentAmt".equals(businessModule)) {
                            // Order payments mirror the receipt case, opening the payment screen
                            // for a vendor under the purchase payment permission.
                            if (hasPurchasePay) {
                                String clientId = flowList.get(position).getClientId() != null ? String.valueOf(flowList.get(position).getClientId()) : "";
                                PayReceiveActivity.startWithOrder(context,
                                        clientId,
                                        flowList.get(position).getClientName(), "vendor", flowList.get(position).getOrderId(), createBy);
                            } else {
                                ToastUtils.showShortToast(context, Strings.getString(R.string.no_this_permission));
                            }
                        }
                    }
                }
            }
        };
    }
}
