/*
 * Drives the yards list for one order line. onPrepareData reads the order type, product flags and
 * order detail from the launching intent. onRefreshData then builds the adapter and splits the
 * yards into a header row plus listed rows. removeItem and selectItem toggle logistics flags on
 * one row or on all rows. onRefreshList totals the selected quantity back into the order detail,
 * and onLoadList returns that detail with result code 11 and finishes the activity.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.yard.BaseOrderYardsDeliverReceiverViewBinding;

import java.math.BigDecimal;

public class DeliverReceiveYardsPresenter extends BaseOrderYardsDeliverReceiverViewBinding {

    public DeliverReceiveYardsPresenter(Activity activity) {
        super(activity);
    }


    @Override
    protected void onRefreshData() {
        // Yards are appended to whatever yardsList already holds.
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            yardsList.addAll(orderDetail.getDetailYards());
        }
        this.initViews();
        this.createListener();
        // The adapter must exist before buildYardsList runs, because buildYardsList calls
        // notifyDataSetChanged on it.
        adapter = new YardListAdapter(activity, yardsGroupList, orderType, productFlags, adapterListener);
        lv_data.setAdapter(adapter);
        buildYardsList();
        updateSumSummary();

    }

    @Override
    protected void onPrepareData() {
        orderType = activity.getIntent().getStringExtra("orderType");
        productFlags = (OrderProductFlags) activity.getIntent().getSerializableExtra("orderProductFlag");
        // The order detail is read under the key PostOrderDetailVO here, but onLoadList returns it
        // under postOrderDetailVO.
        orderDetail = (OrderDetailVO) activity.getIntent().getSerializableExtra("PostOrderDetailVO");
    }

    @Override
    protected void onLoadList() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("postOrderDetailVO", orderDetail);
        intent.putExtras(bundle);
        activity.setResult(11, intent);
        activity.finish();
    }

    @Override
    protected void onRefreshList() {

        BigDecimal selectTotal = BigDecimal.ZERO;//总量
        for (OrderDetailYardsListVO yardsVO : yardsGroupList) {
            // Only rows with groupType 1 and logistics on are counted. For example, selected rows
            // of 2.5 and 3 give 5.5.
            if (yardsVO.getLogistics() && yardsVO.getGroupType() == 1) {
                selectTotal = selectTotal.add(yardsVO.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(selectTotal);
        // The full yardsList is written back, including yards that were not listed.
        orderDetail.setDetailYards(yardsList);
    }

    protected void buildYardsList() {
        if (yardsList != null && yardsList.size() > 0) {
            // Row 0 is a header built from the warehouse and batch descriptions. removeItem's loop
            // starts at 1 to skip it.
            OrderDetailYardsListVO firseYardsVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            yardsGroupList.add(firseYardsVO);
            boolean allSelect = true;
            for (OrderDetailYardsVO yardsVO : yardsList) {

                // Hidden yards always have logistics on, so only listed yards can turn allSelect
                // false.
                if (allSelect && !yardsVO.getLogistics()) {
                    allSelect = false;
                }

                // A yard is listed if its logistics is off, or if both logistics and logisticsNow
                // are on. A yard with logistics on but logisticsNow off goes to originalYards and
                // is not listed.
                if (!yardsVO.getLogistics()) {
                    yardsGroupList.add(toListVO(yardsVO));
                } else if (yardsVO.getLogistics() && yardsVO.getLogisticsNow()) {
                    yardsGroupList.add(toListVO(yardsVO));
                } else {
                    originalYards.add(yardsVO);
                }
            }
            // The header is checked only when at least one row was listed and every yard has
            // logistics on. A header with no rows below it stays unchecked.
            firseYardsVO.setLogistics(yardsGroupList.size() != 1 ? allSelect : false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        if ("delivery".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
        } else {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
        }

    }

    @Override
    protected void removeItem(int position) {
        OrderDetailYardsVO data = yardsGroupList.get(position);
        // Toggles one row and keeps logisticsNow equal to the new logistics value.
        data.setLogistics(!data.getLogistics());
        if (data.getLogistics()) {
            data.setLogisticsNow(true);
        } else {
            data.setLogisticsNow(false);
        }
        // The header at index 0 ends up checked only if every row from index 1 onward is checked.
        if (yardsGroupList.size() > 1) {
            boolean isAllShow = true;
            for (int i = 1; i < yardsGroupList.size(); i++) {
                OrderDetailYardsVO item = yardsGroupList.get(i);
                if (!item.getLogistics()) {
                    isAllShow = false;
                    break;
                }
            }
            if (isAllShow) {
                yardsGroupList.get(0).setLogistics(true);
            } else {
                yardsGroupList.get(0).setLogistics(false);
            }
        }

    }

    @Override
    protected void selectItem(int position) {
        OrderDetailYardsVO data = yardsGroupList.get(position);
        // Every row, including the one tapped, takes the tapped row's new state.
        data.setLogistics(!data.getLogistics());
        if (data.getLogistics()) {
            for (OrderDetailYardsListVO item : yardsGroupList) {
                item.setLogistics(true);
                item.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO item : yardsGroupList) {
                item.setLogistics(false);
                item.setLogisticsNow(false);
            }
        }
    }


}
