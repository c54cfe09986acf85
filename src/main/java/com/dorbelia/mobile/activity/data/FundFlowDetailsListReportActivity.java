/*
 * Shows a list of capital flow detail records that another screen hands over through
 * KeyedTransferStore under the key "CapitalFlowDetailVOs", and opens a matching detail screen when
 * a row is tapped. onCreate binds the views, wraps the swipe refresh view in a PagedListLoader,
 * then calls loadData. loadData reads the title and date range from the intent extras, reads the
 * logistics flag from PrintDataManager, fetches the list, gives it to the pager and calls
 * refreshList. refreshList switches between the list and the empty layout and attaches the adapter
 * and the click listener. The click listener routes on each record's bizType, and most routes
 * check a view permission before launching. The HTTP hooks here handle no results.
 */
package com.dorbelia.mobile.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.data.FundFlowItemAdapter;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class FundFlowDetailsListReportActivity extends BaseHttpActivity {

    private String reportTag;
    FundFlowItemAdapter adapter;
    /**
     * Rows tapped in the list are looked up in this list by adapter position, so it must hold the
     * records in displayed order.
     */
    private List<CapitalFlowDetailVO> flowDetails;
    private String beginDate, endDate;
    /**
     * Stays false when PrintDataManager has no owner info. In that case every delivery or receive
     * row shows the "module closed" toast instead of opening.
     */
    private boolean logisticsEnabled;
    /**
     * Created in onCreate after ButterKnife has injected swipeRefresh. loadData feeds it the
     * transferred list, and refreshList builds the adapter from its items.
     */
    private PagedListLoader<CapitalFlowDetailVO> pager;

    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.swipeRefresh)
    protected SwipeRefreshView swipeRefresh;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = FundFlowDetailsListReportActivity.class.getSimpleName();
        reportTag = "FundFlowDetailsReportActivity";
        setContentView(R.layout.activity_fundflow_details_report);
        // Must run before the pager is built, because the pager takes the injected swipeRefresh
        // view.
        ButterKnife.bind(this);
        activity = this;
        pager = new PagedListLoader<>(swipeRefresh);
        // loadData calls pager.setItems, so the pager has to exist before this call.
        loadData();
    }

    private void refreshList() {
        //加载数据
        if (flowDetails != null && flowDetails.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            ViewUtils.checkLayoutAnimation(lv_data);
            // A new adapter is built and set on each call rather than reusing the field, and the
            // click listener is attached only when there is data.
            adapter = new FundFlowItemAdapter(activity, pager.getItems(), R.layout.listview_fund_flow_item);
            lv_data.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            lv_data.setOnItemClickListener(itemClickListener);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    ListView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The position from the ListView indexes flowDetails directly. Each branch below reads
            // the order id from the same element.
            String bizType = flowDetails.get(position).getBizType();
            // All seven permission flags are computed on every tap, whatever the bizType is. Each
            // branch then uses only the one that guards its own screen.
            boolean flagSportObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);
            boolean flagBuyObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);
            boolean flagReceiveObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "receive", false);
            boolean flagDeliveryObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "delivery", false);
            boolean flagSalesRefundObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);
            boolean flagPurchaseRefundObs = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);
            boolean flagCostCenterObs = CostPermissionManager.getInstance().hasViewPermission(activity, "", "", false);

            // Rows with a null or empty bizType do nothing when tapped. A non-empty type that
            // matches none of the branches below also does nothing, with no toast.
            if (!TextUtils.isEmpty(bizType)) {
                // These three types all open the quick sales detail screen with only the orderId,
                // gated by the sales view permission, the same flag salesOrder and ocred use.
                if ("ocring".equals(bizType) || "kfocr".equals(bizType) || "enclosure".equals(bizType)) {
                    // 快速开单
                    if (flagSportObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.setClass(activity, QuickSalesDetailActivity3_N.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("salesOrder")) {
                    //销售收款单
                    if (flagSportObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "sales");
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("ocred")) {
                    //销售收款单
                    if (flagSportObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "sales");
                        intent.putExtra("isOcrFlag", true);
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("purchaseOrder")) {
                    //采购付款
                    if (flagBuyObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "purchase");
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("purchaseRefund")) {
                    //采购退款
                    if (flagPurchaseRefundObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "purchaseRefund");
                        intent.setClass(activity, RefundDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("salesRefund")) {
                    //销售退款
                    if (flagSalesRefundObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "salesRefund");
                        intent.setClass(activity, RefundDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("deliveryOrder")) {
                    //发货
                    if (!logisticsEnabled) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sorry_delivery_model_is_closed));
                        return;
                    }
                    if (flagDeliveryObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "delivery");
                        intent.setClass(activity, DeliveryDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("receiveOrder")) {
                    //收货
                    if (!logisticsEnabled) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.str_sorry_receive_model_is_closed));
                        return;
                    }
                    if (flagReceiveObs) {
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.putExtra("orderType", "receive");
                        intent.setClass(activity, DeliveryDetailActivity3.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("feeIncome")) {
                    //收入费用
                    if (flagCostCenterObs) {
                        bundle.putString("cashFlowType", "feeIncome");
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.setClass(activity, FeelistDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if (bizType.equals("expensePayment")) {
                    //付款花费
                    if (flagCostCenterObs) {
                        bundle.putString("cashFlowType", "expensePayment");
                        bundle.putString("orderId", flowDetails.get(position).getOrderId());
                        intent.setClass(activity, FeelistDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                    }
                } else if ("orderReceivePaymentAmt".equals(bizType)) {
                    bundle.putString("objectName", flowDetails.get(position).getClientName());
                    if (flowDetails.get(position).getClientId() != null)
                        bundle.putString("objectId", flowDetails.get(position).getClientId().toString());
                    bundle.putString("queryType", "customer");
                    bundle.putString("orderId", flowDetails.get(position).getOrderId());
                    intent.setClass(activity, PayReceiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if ("orderPayPaymentAmt".equals(bizType)) {
                    bundle.putString("objectName", flowDetails.get(position).getClientName());
                    if (flowDetails.get(position).getClientId() != null)
                        bundle.putString("objectId", flowDetails.get(position).getClientId().toString());
                    bundle.putString("queryType", "vendor");
                    bundle.putString("orderId", flowDetails.get(position).getOrderId());
                    intent.setClass(activity, PayReceiveActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    };

    @OnClick({R.id.title_back_img, R.id.rl_title_back})
    public void onClick(View view) {
        // Both the back image and its surrounding layout are bound to this handler, and either one
        // goes back.
        if (view.getId() == R.id.title_back_img || view.getId() == R.id.rl_title_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    /**
     * Returns false for every event code, whatever is passed in.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    protected void loadData() {
        // Reads the extras without a null check, so this screen expects to be started with a
        // bundle carrying "beginDate", "endDate" and "title".
        Bundle bundle = getIntent().getExtras();
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        title_txt.setText(bundle.getString("title"));

        // Both the owner info and its business VO are read through the singleton. The flag is
        // copied once here, so changes made later in the same session are not picked up until the
        // screen is reloaded.
        if (PrintDataManager.getInstance().getOwnerInfo() != null) {
            logisticsEnabled = PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isLogisticsFlag();
        }

        // The record list is fetched by class and key from the transfer store and cast unchecked
        // to a list of CapitalFlowDetailVO. The screen that opens this one must have stored it
        // under "CapitalFlowDetailVOs" beforehand.
        flowDetails = (List<CapitalFlowDetailVO>) KeyedTransferStore.getInstance(false).getData(List.class, "CapitalFlowDetailVOs");
        pager.setItems(flowDetails);
        // Runs after the pager has the items, because refreshList builds its adapter from
        // pager.getItems().
        refreshList();
    }
}
