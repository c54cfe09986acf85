/*
 * Lists an order line's yards under one header row and lets the user tick yards for logistics.
 * onDataLoaded puts the header at index 0 followed by every yard. onItemAdded toggles one row and
 * ticks the header only when all rows after it are ticked, while onItemRemoved applies the toggled
 * state of the row at the given position to every row. onDataSaved totals the logistics-flagged
 * yards into the line's delivered display quantity and uses the strict label set.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.activity.orderYards.OrderYardsDeliverReceiverTitle;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

public class OrderYardsDeliverReceiverUnLogisticsActivity extends BaseOrderYardsDeliverReceiverActivity<OrderYardsDeliverReceiverTitle> {

    @Override
    protected void onItemAdded(int position) {
        OrderDetailYardsVO yardsVOListVO = (OrderDetailYardsListVO) yardsListVOs.get(position);
        yardsVOListVO.setLogistics(!yardsVOListVO.getLogistics());
        // Row 0 is the header, so the all-ticked check starts at index 1.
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
        // The row's new state is pushed to every row, header included, making this a tick-all or
        // clear-all toggle.
        yardsVOListVO.setLogistics(!yardsVOListVO.getLogistics());
        if (yardsVOListVO.getLogistics()) {
            for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
                yardsListVO.setLogistics(true);
            }
        } else {
            for (OrderDetailYardsListVO yardsListVO : yardsListVOs) {
                yardsListVO.setLogistics(false);
            }
        }
    }

    @Override
    protected void bindOrder() {
        super.bindOrder();
        viewBinding.setLabelsStrict(orderType);
    }

    @Override
    protected void onDataSaved() {
        BigDecimal isUnLogistics = BigDecimal.ZERO;
        // The flags are read from yardsList, not from the rows in yardsListVOs.
        for (OrderDetailYardsVO yardsVOListVO : yardsList) {
            if (yardsVOListVO.getLogistics()) {
                isUnLogistics = isUnLogistics.add(yardsVOListVO.getQty());
            }
        }
        orderDetail.setDisplayDeldQty(isUnLogistics);
        orderDetail.setDetailYards(yardsList);
    }

    @Override
    protected void onDataLoaded() {
        if (yardsList != null && yardsList.size() > 0) {
            OrderDetailYardsListVO listVO = new OrderDetailYardsListVO(orderDetail.getProdWHDescr(), orderDetail.getInvBatchDescr(), 0);
            yardsListVOs.add(listVO);
            // Every yard is shown here regardless of its logistics flag, unlike the screen that
            // also tracks logistics-now.
            for (OrderDetailYardsVO detailYardsVO : yardsList) {
                yardsListVOs.add(toListVO(detailYardsVO));
            }
            viewBinding.refreshList();
        }
    }
}
