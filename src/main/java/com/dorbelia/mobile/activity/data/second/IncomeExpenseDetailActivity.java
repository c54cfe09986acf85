/*
 * Shows the income or expense detail rows of one cash-flow entry and opens the matching document
 * screen when a row is tapped. onCreate reads the date range, batch number, search text and client
 * name from the launching Intent, then initFilterViews reads the owner's feature flags and fills
 * the list from the batch rows held in CapitalFlowCache. setupSwipeRefresh sets the title, request
 * path, response type, adapter and tap handler. buildQueryString turns the Intent values into a
 * JSON query, and onResult replaces the list when the response comes from an income or expense
 * page list. A tap looks at the row's bizType and checks view permission, and for refund, delivery
 * and receive rows the owner's flags, before starting a detail activity with the row's orderId.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.adapter.data.IncomeExpenseDetailAdapter;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.session2.CapitalFlowCache;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 现金流 出、入明细
 */

public class IncomeExpenseDetailActivity extends BaseRefreshListActivity<CapitalFlowDetailVO> {
    /**
     * Owner's return-process switch. While it is false, taps on salesRefund and purchaseRefund
     * rows show a "module closed" toast instead of opening the refund detail.
     */
    private boolean orderCancelFlag;
    /**
     * Owner's delivery switch. While it is false, taps on deliveryOrder and receiveOrder rows show
     * their "module closed" toasts.
     */
    private boolean logisticsFlag;
    /**
     * Path that onResult tests. Only responses whose path contains the income or expense pageList
     * path change the list.
     */
    private String requestUrl3;
    private String clientName;
    private String searchContent;
    /**
     * Sent by buildQueryString together with the date range below.
     */
    private String batchNumber;
    private String beginDate;
    private String endDate;
    /**
     * readIntentExtras overwrites this with the "activityType" extra, which getStringExtra returns
     * as null when the extra is absent, so the empty default does not survive onCreate.
     */
    private String activityType = "";

    /**
     * Returns false for every event code it is given.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    /**
     * Copies the launch extras into fields. buildQueryString and the title read these fields, so
     * they stay null until this runs. The client name is read from the lower-case key
     * "clientname".
     */
    private void readIntentExtras() {
        activityType = getIntent().getStringExtra("activityType");
        beginDate = getIntent().getStringExtra("beginDate");
        endDate = getIntent().getStringExtra("endDate");
        batchNumber = getIntent().getStringExtra("batchNumber");
        searchContent = getIntent().getStringExtra("searchContent");
        clientName = getIntent().getStringExtra("clientname");
    }

    @Override
    protected void onResult(HttpResult result) {
        // Responses from any other path are ignored and leave the list as it is.
        if (requestUrl3.contains("/report/account/income/pageList") || requestUrl3.contains("/report/account/expense/pageList")) {
            // Clearing first makes a new response replace the shown rows instead of adding to
            // them.
            if (dataList != null && dataList.size() > 0) {
                dataList.clear();
            }
            // The cast holds because setupSwipeRefresh sets responseType to
            // HttpResult<CapitalFlowVO>.
            CapitalFlowVO capitalFlowVO = (CapitalFlowVO) result.getData();
            // A null body or a null detail list leaves the list cleared, and onDataLoaded is not
            // called.
            if (capitalFlowVO != null && capitalFlowVO.getDetailVOs() != null) {
                List<CapitalFlowDetailVO> capitalFlowDetailVOS = capitalFlowVO.getDetailVOs();
                dataList.addAll(capitalFlowDetailVOS);
                onDataLoaded(capitalFlowDetailVOS);
            }
        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_income_expense_detail);
    }

    @Override
    protected String buildQueryString() {
        // Builds a JSON object with the keys beginDate, endDate, batchNumber and mobileSearch. The
        // Intent's searchContent is sent under the key mobileSearch.
        Map<String, Object> mm = new HashMap<>();
        mm.put("beginDate", beginDate);
        mm.put("endDate", endDate);
        mm.put("batchNumber", batchNumber);
        mm.put("mobileSearch", searchContent);
        return GsonUtils.toJson2(mm);
    }

    @Override
    protected void initFilterViews() {
        super.initFilterViews();
        // Without owner info both flags stay false. Refund, delivery and receive taps then show
        // only the "module closed" toasts.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO != null) {
            orderCancelFlag = ownerVO.getOwnerBizVO().isOrderCancelFlag();// 退货流程
            logisticsFlag = ownerVO.getOwnerBizVO().isLogisticsFlag();//送货业务
        }
        //设置不可下拉动画
        swipeRefresh.setEnabled(false);
        // Fills the list from the batch rows of the detail held in CapitalFlowCache. A missing
        // detail, or one with a null or empty batch list, passes null to onDataLoaded.
        CapitalFlowDetailVO detailVO = CapitalFlowCache.getInstance().getCapitalFlowDetail();
        if (detailVO != null && detailVO.getBatchs() != null && !detailVO.getBatchs().isEmpty()) {
            List detailVOS = detailVO.getBatchs();
            onDataLoaded(detailVOS);
        } else {
            onDataLoaded(null);
        }
    }

    /**
     * 方法名：refreshReport
     * 功能描述：刷新数据
     */
    @Override
    protected void refreshReport() {
        super.refreshReport();
        // Resetting pageNum to 0 makes requestData fetch the first page again.
        pageNum = 0;
        requestData();
    }

    @OnClick({R.id.title_back_img})
    public void income_expenseClick(View v) {
        // The throttler drops a repeated click on the same view id.
        if (throttler.isRepeatClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The name is set before super.onCreate runs, so it is already in place for the base
        // class's onCreate.
        name = IncomeExpenseDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // The extras are read before initFilterViews, so the fields hold their Intent values by
        // the time the list is filled.
        readIntentExtras();
        initFilterViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupSwipeRefresh() {
        super.setupSwipeRefresh();
        titleText.setText(clientName);//厂商名
        // requestData is pointed at the expense page list whatever extras the Intent carried.
        requestUrl = "/report/account/expense/pageList";
        // Makes result.getData() in onResult deserialize as a CapitalFlowVO.
        responseType = new TypeToken<HttpResult<CapitalFlowVO>>() {
        }.getType();
        adapter = new IncomeExpenseDetailAdapter(activity, dataList, R.layout.listview_income_expense_detail);
        listView.setAdapter((IncomeExpenseDetailAdapter) adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All seven view permissions are computed on every tap, before the row type is
                // known, although each branch uses only one of them.
                boolean hasSaleVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "sales", false);
                boolean hasPurchaseVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "purchase", false);
                boolean hasReceiveVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "receive", false);
                boolean hasDeliveryVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "delivery", false);

                boolean hasSalesRefundVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "salesRefund", false);
                boolean hasPurchaseRefundVpermission = OrderPermissionManager.getInstance().hasViewPermission(
                        activity, "", "purchaseRefund", false);
                boolean hasCostVpermission = CostPermissionManager.getInstance().hasViewPermission(
                        activity, "", "", false);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tap position is used directly as an index into dataList. A null or empty
                // bizType makes the tap do nothing.
                String bizType = dataList.get(position).getBizType();
                if (!TextUtils.isEmpty(bizType)) {
                    // These three OCR or attachment types open the quick-sales detail with only
                    // the orderId. They need sales view permission.
                    if ("ocring".equals(bizType)
                            || "kfocr".equals(bizType)
                            || "enclosure".equals(bizType)) {// 快速开单跳转
                        if (hasSaleVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, QuickSalesDetailActivity3_N.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("salesOrder")) {// 销售
                        if (hasSaleVpermission) {
                            // orderId goes into the Bundle and orderType straight onto the Intent.
                            // putExtras merges the Bundle into the same extras, so the target
                            // reads both in the same way.
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "sales");
                            intent.setClass(activity, SalePurchaseDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("ocred")) {
                        if (hasSaleVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "sales");
                            intent.putExtra("isOcrFlag", true);
                            intent.setClass(activity, SalePurchaseDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("purchaseOrder")) {// 采购
                        if (hasPurchaseVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "purchase");
                            intent.setClass(activity, SalePurchaseDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("purchaseRefund")) {// 采购退货
                        // The module switch is checked before permission, so a closed return
                        // module shows its toast even to users who hold the permission.
                        if (!orderCancelFlag) {
                            String msg = getResources().getString(R.string.str_sorry_return_model_is_closed);
                            ToastUtils.showShortToast(activity, msg);
                        } else if (hasPurchaseRefundVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "purchaseRefund");
                            intent.setClass(activity, RefundDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("salesRefund")) {// 销售退货
                        if (!orderCancelFlag) {
                            String msg = getResources().getString(R.string.str_sorry_return_model_is_closed);
                            ToastUtils.showShortToast(activity, msg);
                        } else if (hasSalesRefundVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "salesRefund");
                            intent.setClass(activity, RefundDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("deliveryOrder")) {// 送货
                        if (!logisticsFlag) {
                            String msg = getResources().getString(R.string.str_sorry_delivery_model_is_closed);
                            ToastUtils.showShortToast(activity, msg);
                        } else if (hasDeliveryVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "delivery");
                            intent.setClass(activity, DeliveryDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("receiveOrder")) {
                        // Receive rows use the same logistics switch as delivery rows but show
                        // their own "closed" message.
                        if (!logisticsFlag) {
                            String msg = getResources().getString(R.string.str_sorry_receive_model_is_closed);
                            ToastUtils.showShortToast(activity, msg);
                        } else if (hasReceiveVpermission) {
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.putExtra("orderType", "receive");
                            intent.setClass(activity, DeliveryDetailActivity3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("feeIncome")) {//其他收入（收款）
                        // feeIncome and expensePayment both need the cost view permission. The
                        // cashFlowType extra tells FeelistDetailActivity which kind of entry it is
                        // showing.
                        if (hasCostVpermission) {
                            bundle.putString("cashFlowType",
                                    "feeIncome");
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    } else if (bizType.equals("expensePayment")) {//其他支出（付款）
                        if (hasCostVpermission) {
                            bundle.putString("cashFlowType",
                                    "expensePayment");
                            bundle.putString("orderId", dataList.get(position).getOrderId());
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            ToastUtils.showShortToast(activity, getString(R.string.no_this_permission));
                        }
                    }
                }
            }
        });
    }

}
