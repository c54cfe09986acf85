/*
 * Shows the cut history of one inventory detail and opens the detail screen of the order behind a
 * clicked row. onCreate binds views, reads the intent extras, sets up the title and adapter, then
 * starts one request through InventoryRequestHelper. The helper reports back through onFinish with
 * request tags, and the result for a tag is read from the helper's cache and copied into
 * historyList, the same list the adapter displays. A row click checks view permission and then
 * chooses a detail activity by order type.
 */
package com.dorbelia.mobile.yard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardsCutHistoryAdapter;
import com.dorbelia.mobile.bean.order2.OrderInvDetailUseVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.yard.helper.InventoryRequestHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class YardsCutHistoryActivity extends BaseActivity implements InventoryRequestHelper.RequestListener, YardsCutHistoryAdapter.OnCutClickListener, View.OnClickListener {

    /**
     * Comes from the "orderProductFlag" extra, or from TransferStore when that extra is absent.
     */
    OrderProductFlags orderProductFlags;
    /**
     * Zero means no id was passed, and then no request is sent.
     */
    long invDetailId;
    // data
    List<OrderInvDetailUseVO> historyList = new ArrayList<>();

    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.lv_data)
    ListView lv_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshView srv_list_container;
    YardsCutHistoryAdapter adapter;

    /**
     * Value 4 is passed to the adapter as its self-purchase switch.
     */
    int selectFlag;

    @Override
    protected String getPageRouteName() {
        return YardsCutHistoryActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_yards_cut_history);
        finishOnClose = true;
        ButterKnife.bind(this, activity);
        // This static helper flag is set before any request is made here; onFinish later reads
        // results with getCachedResult.
        InventoryRequestHelper.cacheEnabled = true;

        // The order matters: the adapter needs orderProductFlags and selectFlag from the extras,
        // and the adapter must exist before any result reaches handleHistoryResult.
        readIntentExtras();
        initViews();
        setupAdapter();
        loadCutHistory();
    }

    private void loadCutHistory() {
        List<HttpTask> taskList = new ArrayList<>();
        // With invDetailId 0 the list stays empty, nothing is executed, and the empty view shown
        // by setupAdapter stays visible.
        if (invDetailId != 0) {
            taskList.add(InventoryRequestHelper.createCutHistoryRequest(invDetailId));
        }
        if (!taskList.isEmpty()) {
            InventoryRequestHelper.executeRequestList(YardsCutHistoryActivity.this, this, taskList);
        }
    }

    public void setupAdapter() {
        boolean isSelfPurchase = (4 == selectFlag);
        adapter = new YardsCutHistoryAdapter(activity, historyList, orderProductFlags, isSelfPurchase, this);
        lv_data.setAdapter(adapter);
        // Shows the empty view at first, since historyList is still empty here.
        updateEmptyView();
    }

    public void initViews() {
        title_txt.setText(R.string.stock_cut);
        PagedListLoader.disableView(srv_list_container);
        title_back_img.setOnClickListener(this);
    }

    public void readIntentExtras() {
        invDetailId = getIntent().getLongExtra("invDetailId", 0);
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
        selectFlag = getIntent().getIntExtra("yardSelectFlag", 0);
        if (null == orderProductFlags) {
            // YardsSelectActivity puts the flags into TransferStore instead of an extra before
            // opening this screen, so this fallback is the usual source on that path.
            orderProductFlags = TransferStore.getInstance(false).getData(OrderProductFlags.class);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast clicks on the same view id are dropped.
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.title_back_img) {
            finish();
        }
    }

    @Override
    public void onFinish(String... tags) {
        hideLoading();
        // With no tags, only the loading indicator is hidden.
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            switch (tag) {
                case "TAG_QRY_CUT_HISTORY":
                    // Only the cut-history tag is handled; other tags are ignored.
                    handleHistoryResult(InventoryRequestHelper.getCachedResult(tag));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCutClick(int position) {
        // position indexes historyList directly, which is the list the adapter was built with.
        OrderInvDetailUseVO historyItem = historyList.get(position);
        if (null == historyItem) {
            return;
        }
        // The permission check runs before any intent is built, so a denied row only shows a
        // toast.
        if (!checkViewPermission(historyItem)) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.tip_no_permission_query_order));
            return;
        }
        Intent intentDetail = new Intent();
        Bundle bundle = new Bundle();
        // The order id is passed as a string, for example 1024 becomes "1024".
        bundle.putString("orderId", String.valueOf(historyItem.getOrderId()));
        intentDetail.putExtras(bundle);

        // "sales" and "purchaseRefund" also pass orderType to their detail screen; "process" and
        // "transfer" do not; any other type returns without opening anything.
        switch (historyItem.getOrderType()) {
            case "sales":
                intentDetail.putExtra("orderType", "sales");
                intentDetail.setClass(activity, SalePurchaseDetailActivity3.class);
                break;
            case "purchaseRefund":
                intentDetail.putExtra("orderType", "purchaseRefund");
                intentDetail.setClass(activity, RefundDetailActivity3.class);
                break;
            case "process":
                intentDetail.setClass(activity, ProcessDetailActivity3.class);
                break;
            case "transfer":
                intentDetail.setClass(activity, RequistionDetailActivity3.class);
                break;
            default:
                return;
        }

        startActivity(intentDetail);
    }

    public boolean checkViewPermission(OrderInvDetailUseVO vo) {
        // Creator and owner are joined with a comma, for example "12" and "34" give "12,34", and
        // passed to the permission check together.
        String ownBys = vo.getCreateBy() + "," + vo.getOwnBy();
        return OrderPermissionManager.getInstance().hasViewPermission(activity, ownBys, vo.getOrderType(), false);
    }

    public void handleHistoryResult(HttpResult result) {
        // A null result is treated as an empty page, which clears the list and shows the empty
        // view.
        List<OrderInvDetailUseVO> rows = (result == null) ? (new ArrayList<>()) : (List<OrderInvDetailUseVO>) result.getData();
        // The list is cleared and refilled in place because the adapter holds this same object;
        // assigning a new list would leave the adapter showing the old one.
        historyList.clear();
        if (CollectionUtils.isNotEmpty(rows)) {
            historyList.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * The empty view is visible exactly when historyList has no items.
     */
    public void updateEmptyView() {
        boolean hasData = CollectionUtils.isNotEmpty(historyList);
        if (hasData) {
            rl_no_data.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }
}
