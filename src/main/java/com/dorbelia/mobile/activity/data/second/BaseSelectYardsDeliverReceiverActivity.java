/*
 * Lets the user choose which yard entries of one order detail go by logistics, then hands the
 * updated detail back to the caller. readIntentExtras loads the detail, and initContent copies its
 * yards into yardsList, binds yardsListVOs to the view and calls onDataLoaded. onDataLoaded puts a
 * group header at index 0, lists the visible yards after it and parks the rest in
 * pendingYardsList. The item callbacks flip logistics flags on yardsListVOs and keep the header in
 * step, and onDataSaved totals the flagged quantity before finishWithResult returns the detail
 * with result code 11.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.activity.order.BaseOrderYardsDeliverReceiverActivity;
import com.dorbelia.mobile.activity.orderYards.YardsDeliveryViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;

import java.math.BigDecimal;

public class BaseSelectYardsDeliverReceiverActivity extends BaseOrderYardsDeliverReceiverActivity<YardsDeliveryViewBinding> {

    /**
     * Toggles the logistics flag of the entry at itemPosition and sets logisticsNow to the new
     * value. When at least one entry follows the header, the header is turned on only if every
     * later entry is on, e.g. on, on gives on, while on, off gives off.
     */
    @Override
    protected void onItemAdded(int itemPosition) {
        //配送多匹布物流开
        OrderDetailYardsListVO yardsBoxesVO = yardsListVOs.get(itemPosition);
        boolean logistics = yardsBoxesVO.getLogistics();
        if (logistics) {
            yardsBoxesVO.setLogistics(false);
        } else {
            yardsBoxesVO.setLogistics(true);
        }
        if (yardsBoxesVO.getLogistics()) {
            yardsBoxesVO.setLogisticsNow(true);
        } else {
            yardsBoxesVO.setLogisticsNow(false);
        }
        //多匹布物流有关
        if (yardsListVOs.size() > 1) {
            // The loop starts at index 1 because index 0 holds the group header added by
            // onDataLoaded.
            boolean allOff = true;
            for (int i = 1; i < yardsListVOs.size(); i++) {
                if (!yardsListVOs.get(i).getLogistics()) {
                    allOff = false;
                    break;
                }
            }
            if (allOff) {
                yardsListVOs.get(0).setLogistics(true);
            } else {
                yardsListVOs.get(0).setLogistics(false);
            }
        }
    }

    /**
     * Toggles the entry at itemPosition, then copies the new value into logistics and logisticsNow
     * of every entry, header included; e.g. if that entry was on, all entries end up off.
     */
    @Override
    protected void onItemRemoved(int itemPosition) {
        OrderDetailYardsListVO yardsBoxesVO = yardsListVOs.get(itemPosition);
        boolean logistics = yardsBoxesVO.getLogistics();
        if (logistics) {
            yardsBoxesVO.setLogistics(false);
        } else {
            yardsBoxesVO.setLogistics(true);
        }
        if (yardsBoxesVO.getLogistics()) {
            for (OrderDetailYardsListVO yardsBoxesListVO : yardsListVOs) {
                yardsBoxesListVO.setLogistics(true);
                yardsBoxesListVO.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO yardsBoxesListVO : yardsListVOs) {
                yardsBoxesListVO.setLogistics(false);
                yardsBoxesListVO.setLogisticsNow(false);
            }
        }
    }

    /**
     * A null detail, or one without yards, leaves yardsList empty, and onDataLoaded then adds no
     * header. setYardsList receives yardsListVOs before onDataLoaded fills it, and onDataLoaded
     * ends with refreshList so the rows appear.
     */
    @Override
    protected void initContent() {
        if (orderDetail != null && orderDetail.getDetailYards() != null && orderDetail.getDetailYards().size() > 0) {
            yardsList.addAll(orderDetail.getDetailYards());
        }
        updateYardsSummary();
        updateLogisticsFlag();
        viewBinding.setYardsList(yardsListVOs, orderType, orderProductFlags, callback);
        onDataLoaded();
        updateListSummary();
    }

    /**
     * Runs the base binding first and then passes orderType to the view binding.
     */
    @Override
    protected void bindOrder() {
        super.bindOrder();
        viewBinding.setOrderType(orderType);
    }


    /**
     * Returns the edited detail with result code 11 under the key "postOrderDetailVO", whose
     * lower-case first letter differs from the "PostOrderDetailVO" extra read in readIntentExtras;
     * the receiver must use this spelling.
     */
    @Override
    protected void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("postOrderDetailVO", orderDetail);
        intent.putExtras(bundle);
        setResult(11, intent);
        finish();
    }

    /**
     * Sums qty over entries that have logistics on and groupType 1, e.g. entries of 10 and 5 that
     * are on plus an entry of 3 that is off give 15. Entries of any other group type add nothing.
     * The full yardsList, pending entries included, is then stored back on the detail.
     */
    @Override
    protected void onDataSaved() {
        BigDecimal deliverQty = BigDecimal.ZERO;
        for (OrderDetailYardsListVO yards : yardsListVOs) {
            if (yards.getLogistics() && yards.getGroupType() == 1) {
                deliverQty = deliverQty.add(yards.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(deliverQty);
        orderDetail.setDetailYards(yardsList);
    }

    /**
     * initContent accepts a null orderDetail when this extra is absent.
     */
    @Override
    protected void readIntentExtras() {
        orderType = getIntent().getStringExtra("orderType");
        orderProductFlags = (OrderProductFlags) getIntent().getSerializableExtra("orderProductFlag");
        orderDetail = (OrderDetailVO) getIntent().getSerializableExtra("PostOrderDetailVO");
    }

    /**
     * Returns at once when there are no yards, so no header is added.
     */
    @Override
    protected void onDataLoaded() {
        if (yardsList == null || yardsList.size() <= 0) {
            return;
        }
        // 增加分组头
        OrderDetailYardsListVO groupYardsVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
        // The header carries the detail's warehouse and batch descriptions and sits at index 0,
        // which both item callbacks rely on.
        yardsListVOs.add(groupYardsVO);
        // allOff stays true only while every yard seen so far has logistics on.
        boolean allOff = true;
        for (OrderDetailYardsVO yardsBoxes : yardsList) {
            if (allOff) {
                if (!yardsBoxes.getLogistics()) {
                    allOff = false;
                }
            }
            // Yards with logistics off, or with logistics on and also on now, are listed; yards
            // that are on but not now go to pendingYardsList and are not shown. E.g. A off, B on
            // and now, C on but not now: A and B are listed, C is pending, and the header is off.
            if (!yardsBoxes.getLogistics()) {
                yardsListVOs.add(toListVO(yardsBoxes));
            } else if (yardsBoxes.getLogistics() && yardsBoxes.getLogisticsNow()) {
                yardsListVOs.add(toListVO(yardsBoxes));
            } else {
                pendingYardsList.add(yardsBoxes);
            }
        }
        // When only the header is listed, the header is off whatever allOff holds.
        groupYardsVO.setLogistics(yardsListVOs.size() == 1 ? false : allOff);
        viewBinding.refreshList();
    }
}
