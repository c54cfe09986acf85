/*
 * Yards screen for delivery and receipt that uses the lenient label set and, on save, stores the
 * summed quantity of logistics-flagged yards as the line's local quantity.
 */
package com.dorbelia.mobile.activity.order;

import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;

import java.math.BigDecimal;

public class OrderYardsDeliverReceiverActivity extends OrderYardsDeliverReceiverUnLogisticsActivity {

    @Override
    protected void bindOrder() {
        super.bindOrder();
        viewBinding.setLabelsLenient(orderType);
    }

    @Override
    protected void onDataSaved() {
        BigDecimal isLogistics = BigDecimal.ZERO;
        for (OrderDetailYardsVO orderDetailYardsVO : yardsList) {
            // Only yards with the logistics flag count; e.g. flagged yards of 5 and 3 plus an
            // unflagged 2 give 8.
            if (orderDetailYardsVO.getLogistics()) {
                isLogistics = isLogistics.add(orderDetailYardsVO.getQty());
            }
        }
        orderDetail.setLocalUseQty(isLogistics);
        orderDetail.setDetailYards(yardsList);
    }
}
