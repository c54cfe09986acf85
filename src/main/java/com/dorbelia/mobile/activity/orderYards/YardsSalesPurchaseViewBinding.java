/*
 * Sets the title and the order-type label of a sales or purchase yards screen: "sales" shows the
 * deliver texts, "purchase" the receiver texts, and any other type leaves both unchanged.
 */
package com.dorbelia.mobile.activity.orderYards;

import com.dorbelia.mobile.R;

public class YardsSalesPurchaseViewBinding extends BaseOrderYardsDeliverReceiverViewBinding {

    public void setOrderType(String orderType) {
        if ("sales".equals(orderType)) {
            title_txt.setText(activity.getString(R.string.text_yards_deliver_this));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_this_number));
        } else if ("purchase".equals(orderType)) {
            title_txt.setText(activity.getString(R.string.text_yards_receiver_this));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_this_number));
        }
    }
}
