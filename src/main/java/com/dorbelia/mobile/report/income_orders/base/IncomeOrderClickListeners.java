/*
 * Builds the child-row click handler for an expandable list of capital-flow groups, turning a
 * tapped detail row into an Intent that opens the matching order, fee, transfer or payment screen.
 * Each click reads the detail at voList[groupPosition].detailVOs[childPosition] and fills a Bundle
 * with shared fields. Only when activityType is "FundFlowReportActivity" does it route on the
 * row's bizType. Batch-settled rows go to a list screen, with the detail handed over through
 * CapitalFlowCache and the batches through KeyedTransferStore. Other rows are checked against view
 * permissions and, for delivery and receive, the status flag before launching; when a check fails,
 * a toast is shown.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FundFlowDetailsListReportActivity;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.session2.CapitalFlowCache;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.List;

public class IncomeOrderClickListeners {
    /**
     * Callers must pass a pageParams that is a ReportQueryVO, because every click casts it to read
     * the date range. They must also pass the same voList the adapter displays, so the positions
     * index the right detail. status gates only the delivery and receive branches.
     */
    public static ExpandableListView.OnChildClickListener createChildClickListener(
            Activity activity,
            List<CapitalFlowVO> voList,
            String activityType,
            PageParams pageParams,
            boolean status
    ) {
        return new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A fresh Intent and Bundle are made per click, so nothing from an earlier tap
                // carries into the next launch.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Group position indexes voList and child position indexes that group's detail
                // list; an adapter showing different data than voList would make this throw or
                // pick the wrong row.
                CapitalFlowDetailVO capitalFlowDetailVO = voList.get(groupPosition).getDetailVOs().get(childPosition);
                bundle.putString("title", capitalFlowDetailVO.getPayWay());

                // clientId is put only for a positive id; null, zero or negative ids leave the key
                // absent, so the target screen gets no client.
                if (capitalFlowDetailVO.getClientId() != null && capitalFlowDetailVO.getClientId() > 0) {
                    bundle.putString("clientId", String.valueOf(capitalFlowDetailVO.getClientId()));
                }
                bundle.putString("orderNumber", capitalFlowDetailVO.getOrderNumber());
                bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                bundle.putString("activityType", activityType);
                bundle.putString("bizType", capitalFlowDetailVO.getBizType());
                bundle.putString("date", capitalFlowDetailVO.getDate());
                // orderId here is the string form of the value; the branches below overwrite this
                // same key with getOrderId() directly before launching.
                bundle.putString("orderId", String.valueOf(capitalFlowDetailVO.getOrderId()));
                // The batch list is stored under "CapitalFlowDetailVOs" for every clicked row that
                // has batches, whatever activityType is, so a later screen can read it by that
                // key.
                if (capitalFlowDetailVO.getBatchs() != null)
                    KeyedTransferStore.getInstance(true).putData(capitalFlowDetailVO.getBatchs(), "CapitalFlowDetailVOs");

                // Only the fund-flow report routes clicks; for any other activityType the bundle
                // is built, nothing is launched and the click is still consumed.
                if (!TextUtils.isEmpty(activityType) && activityType.equals("FundFlowReportActivity")) {
                    // A non-null batch list, even an empty one, sends the row to the batch list
                    // screen and skips bizType routing entirely; the detail itself travels through
                    // CapitalFlowCache rather than the bundle.
                    if (capitalFlowDetailVO.getBatchs() != null) { // 是否批量结算
                        intent.setClass(activity, FundFlowDetailsListReportActivity.class);
                        CapitalFlowCache.getInstance().setCapitalFlowDetail(capitalFlowDetailVO);
                        bundle.putString("activityType", activityType);
                        bundle.putString("beginDate", ((ReportQueryVO) pageParams).getBeginDate());
                        bundle.putString("endDate", ((ReportQueryVO) pageParams).getEndDate());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        return true;
                    }

                    String orderType = capitalFlowDetailVO.getBizType();
                    String createBy = capitalFlowDetailVO.getCreateBy();
                    // All permission flags are computed before branching. The order-type checks
                    // pass an empty creator, while the two payment checks pass the row's createBy,
                    // so payment access can depend on who created the row.
                    boolean fundflowsales = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
                    boolean fundflowpurchase = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
                    boolean fundflowreceive = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "receive", false);
                    boolean fundflowdelivery = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "delivery", false);
                    boolean fundflowsalesreturn = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);
                    boolean fundflowpurchasereturn = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);
                    CostPermissionManager.getInstance().hasViewPermission(activity, "", "", false);
                    boolean fundflowsalespay = OrderPermissionManager.getInstance().hasViewPermission(activity, createBy, "salespay", false);
                    boolean fundflowpurchasepay = OrderPermissionManager.getInstance().hasViewPermission(activity, createBy, "purchasepay", false);
                    // A null or empty bizType launches nothing, and so does a bizType that matches
                    // no branch below.
                    if (!TextUtils.isEmpty(orderType)) {


                        // These three in-progress types all open the quick sales detail screen and
                        // use the sales view permission.
                        if ("ocring".equals(orderType) || "kfocr".equals(orderType) || "enclosure".equals(orderType)) { //待识别订单等，打开快捷订单详情
                            if (fundflowsales) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());

                                intent.setClass(activity, QuickSalesDetailActivity3_N.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                // Denied access shows the shared no-permission toast and leaves
                                // the user on the list.
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }

                        } else if ("salesOrder".equals(orderType)) { //销售订单
                            if (fundflowsales) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                // orderType is set directly on the intent while the other fields
                                // come from the bundle; putExtras merges both into the same
                                // extras, so the target reads them alike.
                                intent.putExtra("orderType", "sales");
                                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("ocred".equals(orderType)) {  //待识别完成订单
                            if (fundflowsales) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                intent.putExtra("orderType", "sales");
                                // Uses the same screen and permission as a sales order; isOcrFlag
                                // marks the order as coming from the recognition flow.
                                intent.putExtra("isOcrFlag", true);
                                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("purchaseOrder".equals(orderType)) {   //进货订单
                            if (fundflowpurchase) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                intent.putExtra("orderType", "purchase");
                                intent.setClass(activity, SalePurchaseDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("purchaseRefund".equals(orderType)) { //进货退货
                            if (fundflowpurchasereturn) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                intent.putExtra("orderType", "purchaseRefund");
                                // Both refund kinds share RefundDetailActivity3 and are told apart
                                // by the orderType extra.
                                intent.setClass(activity, RefundDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("salesRefund".equals(orderType)) {  //销售退货
                            if (fundflowsalesreturn) {
                                bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                intent.putExtra("orderType", "salesRefund");
                                intent.setClass(activity, RefundDetailActivity3.class);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("deliveryOrder".equals(orderType)) { //配货订单
                            // When status is false the module-closed message is shown before any
                            // permission is considered, so a user with delivery permission still
                            // cannot open the order.
                            if (status) {
                                if (fundflowdelivery) {
                                    bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                    intent.putExtra("orderType", "delivery");
                                    intent.setClass(activity, DeliveryDetailActivity3.class);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                                }
                            } else {
                                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                            }
                        } else if ("receiveOrder".equals(orderType)) {  //收货订单
                            if (status) {
                                if (fundflowreceive) {
                                    bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                                    intent.putExtra("orderType", "receive");
                                    // Receive orders reuse the delivery detail screen with
                                    // orderType "receive".
                                    intent.setClass(activity, DeliveryDetailActivity3.class);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                } else {
                                    ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                                }
                            } else {
                                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.str_sorry_receive_model_is_closed));
                            }
                        } else if ("feeIncome".equals(orderType)) { // 收入单
                            // Fee income, expense and transfer rows open with no permission check;
                            // cashFlowType tells FeelistDetailActivity which kind to show.
                            bundle.putString("cashFlowType", "feeIncome");
                            bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else if ("expensePayment".equals(orderType)) {  //费用单
                            bundle.putString("cashFlowType", "expensePayment");
                            bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else if ("Return".equals(orderType) || "Inte".equals(orderType)) { //账户互转
                            // Both "Return" and "Inte" map to the single cashFlowType "Interturn".
                            bundle.putString("cashFlowType", "Interturn");
                            bundle.putString("orderId", capitalFlowDetailVO.getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else if ("orderReceivePaymentAmt".equals(orderType)) {  //销售回款单
                            if (fundflowsalespay) {
                                // A null client id becomes an empty string here rather than being
                                // left out as in the bundle. This branch launches through
                                // startWithOrder with the role "customer" and does not use the
                                // bundle.
                                String clientId = capitalFlowDetailVO.getClientId() != null ? String.valueOf(capitalFlowDetailVO.getClientId())
                                        : "";
                                PayReceiveActivity.startWithOrder(activity, clientId, capitalFlowDetailVO.getClientName(),
                                        "customer", capitalFlowDetailVO.getOrderId(), capitalFlowDetailVO.getCreateBy());
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        } else if ("orderPayPaymentAmt".equals(orderType)) {  //进货付款单
                            // Purchase payments need the purchasepay permission for this row's
                            // creator. The sales receipt branch above needs salespay likewise.
                            if (fundflowpurchasepay) {
                                String clientId = capitalFlowDetailVO.getClientId() != null ? String.valueOf(capitalFlowDetailVO.getClientId())
                                        : "";
                                // Same launch as the sales receipt branch, but with the role
                                // "vendor".
                                PayReceiveActivity.startWithOrder(activity, clientId, capitalFlowDetailVO.getClientName(),
                                        "vendor", capitalFlowDetailVO.getOrderId(), capitalFlowDetailVO.getCreateBy());
                            } else {
                                ToastUtils.showShortToast(activity, activity.getString(R.string.no_this_permission));
                            }
                        }
                    }
                }
                // Returning true marks every child click as handled, including clicks that only
                // showed a toast or did nothing.
                return true;
            }
        };
    }
}
