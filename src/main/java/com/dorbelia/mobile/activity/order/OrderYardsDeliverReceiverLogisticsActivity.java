/*
 * Lists an order line's yards for delivery or receipt under one header row, where each tick sets
 * both the logistics flag and the logistics-now flag. onDataLoaded puts the header at index 0 and
 * then adds yards that are not yet in logistics or were flagged in this session; other flagged
 * yards are held in pendingYardsList. onItemAdded toggles one row and keeps the header ticked only
 * when every row after it is ticked, while onItemRemoved applies the toggled state of the row at
 * the given position to every row. onDataSaved totals the ticked rows of group type 1 into the
 * line's current delivery quantity.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.activity.orderYards.YardsSalesPurchaseViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

public class OrderYardsDeliverReceiverLogisticsActivity extends BaseOrderYardsDeliverReceiverActivity<YardsSalesPurchaseViewBinding> {

    @Override
    protected void onItemAdded(int position) {
        super.onItemAdded(position);
        // The super call runs first, then the row's logistics flag is flipped and copied into
        // logisticsNow, so rows ticked here are treated as current-session logistics when the data
        // is loaded again.
        OrderDetailYardsVO yardsVOListVO = (OrderDetailYardsListVO) yardsListVOs.get(position);
        yardsVOListVO.setLogistics(!yardsVOListVO.getLogistics());
        if (yardsVOListVO.getLogistics()) {
            yardsVOListVO.setLogisticsNow(true);
        } else {
            yardsVOListVO.setLogisticsNow(false);
        }
        // Row 0 is the header; it is ticked only when every row from index 1 onward is ticked.
        if (yardsListVOs.size() > 1) {
            boolean selectAll = true;
            for (int i = 1; i < yardsListVOs.size(); i++) {
                if (!yardsListVOs.get(i).getLogistics()) {
                    selectAll = false;
                    break;
                }
            }
            if (selectAll) {
                yardsListVOs.get(0).setLogistics(true);
            } else {
                yardsListVOs.get(0).setLogistics(false);
            }
        }
    }

    @Override
    protected void onItemRemoved(int position) {
        OrderDetailYardsVO yardsVOListVO = (OrderDetailYardsListVO) yardsListVOs.get(position);
        // The row at the position is flipped and its new state is then applied to every row,
        // header included, so this acts as tick-all or clear-all.
        yardsVOListVO.setLogistics(!yardsVOListVO.getLogistics());
        if (yardsVOListVO.getLogistics()) {
            for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
                yardsListVO.setLogistics(true);
                yardsListVO.setLogisticsNow(true);
            }
        } else {
            for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
                yardsListVO.setLogistics(false);
                yardsListVO.setLogisticsNow(false);
            }
        }
    }

    @Override
    protected void initContent() {
        super.initContent();
    }

    @Override
    protected void bindOrder() {
        super.bindOrder();
        viewBinding.setOrderType(orderType);
    }

    @Override
    protected void onDataSaved() {
        BigDecimal isLogistics = BigDecimal.ZERO;
        for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
            // Only ticked rows with group type 1 are counted, which leaves out the header built
            // with 0.
            if (yardsListVO.getLogistics() && yardsListVO.getGroupType() == 1) {
                isLogistics = isLogistics.add(yardsListVO.getQty());
            }
        }
        orderDetail.setDisplayDelyQtyNow(isLogistics);
        // The saved yards come from yardsList, not from the rows shown.
        orderDetail.setDetailYards(yardsList);
    }

    @Override
    protected void onDataLoaded() {
        if (yardsList != null && yardsList.size() > 0) {
            // The header row built from the warehouse and batch descriptions is inserted before
            // any yards, which the index-0 logic in the toggle methods relies on.
            OrderDetailYardsListVO listVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            yardsListVOs.add(listVO);
            for (OrderDetailYardsVO detailYardsVO : yardsList) {
                if (!detailYardsVO.getLogistics()) {
                    yardsListVOs.add(toListVO(detailYardsVO));
                } else if (detailYardsVO.getLogistics() && detailYardsVO.getLogisticsNow()) {
                    yardsListVOs.add(toListVO(detailYardsVO));
                } else {
                    pendingYardsList.add(detailYardsVO);
                }
            }
            viewBinding.refreshList();
        }
    }
}
