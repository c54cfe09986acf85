/*
 * Sets the title and the order-type label of a yards deliver-or-receive screen: "delivery" gets
 * the deliver texts, and every other value, null included, gets the receiver texts.
 */
package com.dorbelia.mobile.activity.orderYards;

import com.dorbelia.mobile.R;

public class YardsDeliveryViewBinding extends BaseOrderYardsDeliverReceiverViewBinding {
    public void setOrderType(String orderType) {
        if ("delivery".equals(orderType)) {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
        } else {
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
        }
    }
}
