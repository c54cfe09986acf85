/*
 * Lets the user pick yards for one order detail and returns the picked set to the caller. onCreate
 * creates YardUIVO and YardDataVO, fills them from the intent, then creates YardListHelper, which
 * loads pages of yards asynchronously and calls back here for load-more and row actions. Child and
 * group toggles flip the logistics flags on the loaded and selectable yards and refresh the sums.
 * Submit runs saveTask off the UI thread: it merges the picked yards into the order detail, sets
 * one quantity field chosen by yardSelectFlag, hands the detail back through the result intent or
 * KeyedTransferStore, and finishes.
 */
package com.dorbelia.mobile.yard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.yard.helper.YardListHelper;
import com.dorbelia.mobile.yard.helper.YardOrderHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.dorbelia.mobile.yard.z_model.YardDataVO;
import com.dorbelia.mobile.yard.z_model.YardUIVO;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class YardsSelectActivity extends BaseActivity implements View.OnClickListener, YardListHelper.YardListListener
    , YardListAdapter.YardActionListener {

    private YardDataVO yardData;
    private YardUIVO yardUI;
    private YardListHelper presenter;

    /**
     * Builds the result from yardData; it runs on the scheduler thread, so the UI call in its
     * finally block is posted back to the UI thread.
     */
    private Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Starts from a copy of logisticsYards; the picked yards below are appended after
                // them.
                List<OrderDetailYardsVO> selectedYards = new ArrayList<>(yardData.logisticsYards);
                List<OrderDetailYardsVO> paginatedYards = new ArrayList<>();
                List<OrderDetailYardsVO> temp = new ArrayList<>();

                for (OrderDetailYardsListVO listVO : yardData.yardsList) {
                    if (listVO.getGroupType() == 1) {
                        // Yards of group type 1 are copied into plain OrderDetailYardsVO objects
                        // by a JSON round trip, and temp remembers the originals so they aren't
                        // added twice.
                        OrderDetailYardsVO detailYardsVO = GsonUtils.fromJson2(GsonUtils.toJson2(listVO), OrderDetailYardsVO.class);
                        paginatedYards.add(detailYardsVO);
                        temp.add(listVO);
                    }
                }
                for (OrderDetailYardsListVO listVO : yardData.selectableYards) {
                    // Selectable yards not already taken from yardsList are added as well;
                    // contains compares with equals.
                    if (!temp.contains(listVO)) {
                        OrderDetailYardsVO detailYardsVO = GsonUtils.fromJson2(GsonUtils.toJson2(listVO), OrderDetailYardsVO.class);
                        paginatedYards.add(detailYardsVO);
                    }
                }
                selectedYards.addAll(paginatedYards);

                // Flags 1 and 4 count only the yards picked now, into the displayed delivery-now
                // quantity; flag 3 counts all yards into the local use quantity; every other flag
                // counts all yards into the displayed delivered quantity.
                if (yardData.yardSelectFlag == 1 || yardData.yardSelectFlag == 4) {
                    yardData.orderDetail.setDisplayDelyQtyNow(YardOrderHelper.sumQty(yardData, paginatedYards));
                } else if (yardData.yardSelectFlag == 3) {
                    yardData.orderDetail.setLocalUseQty(YardOrderHelper.sumQty(yardData, selectedYards));
                } else {
                    yardData.orderDetail.setDisplayDeldQty(YardOrderHelper.sumQty(yardData, selectedYards));
                }

                yardData.orderDetail.setDetailYards(selectedYards);
                // With parallel units on, quantities are recalculated, and orderType "delivery" or
                // "receive" counts as a delivery.
                if (yardData.orderProductFlags.isParallUnitFlag()) {
                    boolean isDelivery = "delivery".equals(yardData.orderType) || "receive".equals(yardData.orderType);
                    YardQuantityUtils.recalcOrderDetailQty(yardData.orderDetail, isDelivery, true);
                }
                // The activity's own launch intent is reused as the result intent.
                Intent intent = YardsSelectActivity.this.getIntent();

                // Flag 4 returns the detail inside the result intent as "postOrderDetailVO"; other
                // flags leave it in KeyedTransferStore under "orderProductDetail" for the caller
                // to read.
                if (yardData.yardSelectFlag == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("postOrderDetailVO", yardData.orderDetail);
                    intent.putExtras(bundle);
                } else {
                    KeyedTransferStore.getInstance(true).putData(yardData.orderDetail, "orderProductDetail");
                }

                YardsSelectActivity.this.setResult(android.app.Activity.RESULT_OK, intent);
                finish();
            } finally {

                // Runs whether or not the block above throws, so the loading indicator from
                // submitSelection is always hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        YardsSelectActivity.this.hideLoading();
                    }
                });
            }
        }
    };


    private void initPresenter() {
        presenter = new YardListHelper(yardUI);
        presenter.initSalesList(yardData, this);
        presenter.setListener(this);
        // The listener is set before the first page starts loading, so its callbacks reach this
        // activity.
        presenter.loadYardsAsync(this, yardUI, yardData);
    }

    private void initData() {
        yardUI = new YardUIVO(this);
        yardData = new YardDataVO();
    }

    private void bindData() {
        // Needs the objects from initData, so it must run after it and before initPresenter.
        yardData.initFromBundle(getIntent());
        yardUI.initHeader(yardData);
        yardUI.setupViews(yardData);

        yardUI.setExtraClickListener(this);
    }

    private void submitSelection() {
        showLoading();

        // nanoTime makes each submission's task key different.
        String taskKey =  YardsSelectActivity.class.getSimpleName() + System.nanoTime();
        // saving runs off the UI thread
        SchedulerProvider.getInstance().submit(taskKey, saveTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_yards_deliver_receiver);
        finishOnClose = true;

        initData();
        bindData();
        initPresenter();
    }

    @Override
    public void onCutOutClicked(TextView tv_cut_out, int position) {
        Intent intent = new Intent();
        OrderDetailYardsVO currentYard = yardData.yardsList.get(position);
        intent.setClass(activity, YardsCutHistoryActivity.class);
        intent.putExtra("invDetailId", currentYard.getInvDetailId());
        intent.putExtra("yardSelectFlag", yardData.yardSelectFlag);
        // The flags travel through TransferStore rather than an extra; YardsCutHistoryActivity
        // reads them from there when no "orderProductFlag" extra is present.
        TransferStore.getInstance(true).putData(yardData.orderProductFlags);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested 200 ms later, posted on the list view.
        yardUI.lv_data.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadYardsAsync(YardsSelectActivity.this, yardUI, yardData);
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        if (throttler.isFastClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_back_img) {
            finish();
        } else if (id == R.id.ll_submit) {
            submitSelection();
        }
    }

    @Override
    public void onChildSelected(int position) {
        // In read-only mode selections don't change.
        if (yardData.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO yard = yardData.yardsList.get(position);
        // Flips this yard's logistics flag; with flags 1 and 4 the logisticsNow flag is set to the
        // same value.
        yard.setLogistics(!yard.getLogistics());
        if (yardData.yardSelectFlag == 1 || yardData.yardSelectFlag == 4) {
            yard.setLogisticsNow(yard.getLogistics());
        }
        // Flags are recomputed over the whole list before the adapter and the sums are refreshed.
        YardOrderHelper.updateLogisticsFlags(yardData.yardsList);
        presenter.refreshAdapter();
        yardUI.updateSelectedSumsAll(yardData);
    }

    @Override
    public void onGroupSelected(int position) {
        if (yardData.readonlyFlag) {
            return;
        }
        OrderDetailYardsVO yard = yardData.yardsList.get(position);
        // The clicked yard is flipped first; its new value is then copied to every loaded yard,
        // itself included, and to each selectable yard not already in yardsList.
        yard.setLogistics(!yard.getLogistics());
        for (OrderDetailYardsListVO yardsListVO : yardData.yardsList) {
            yardsListVO.setLogistics(yard.getLogistics());
            if (yardData.yardSelectFlag == 1 || yardData.yardSelectFlag == 4) {
                yardsListVO.setLogisticsNow(yard.getLogistics());
            }
        }
        for (OrderDetailYardsListVO yardsListVO : yardData.selectableYards) {
            if (!yardData.yardsList.contains(yardsListVO)) {
                yardsListVO.setLogistics(yard.getLogistics());
                if (yardData.yardSelectFlag == 1 || yardData.yardSelectFlag == 4) {
                    yardsListVO.setLogisticsNow(yard.getLogistics());
                }
            }
        }
        presenter.refreshAdapter();
        yardUI.updateSelectedSumsAll(yardData);
    }
}
