/*
 * Sets the screen title and the order-type label to either the deliver wording or the receive
 * wording, chosen from a module name string. The lenient method also maps sales and purchase,
 * while the strict one maps only delivery and receive. Any other name leaves both labels
 * unchanged.
 */
package com.dorbelia.mobile.activity.orderYards;

import com.dorbelia.mobile.R;

public class OrderYardsDeliverReceiverTitle extends BaseOrderYardsDeliverReceiverViewBinding {

    public void setLabelsLenient(String moduleName) {
        // A null or unrecognised module name matches neither branch, because equals is called on
        // the literals, so the labels keep their previous text.
        if ("sales".equals(moduleName) || "delivery".equals(moduleName)) {
            // 销售单, 送货单 这两种单据的:  送货
            title_txt.setText(activity.getString(R.string.text_yards_deliver));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_number));
        } else if ("purchase".equals(moduleName) || "receive".equals(moduleName)) {
            // 采购单, 收货单 这两种单据的: 收货
            title_txt.setText(activity.getString(R.string.text_yards_receiver));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_number));
        }
    }

    // 只处理送货单和收货单
    public void setLabelsStrict(String moduleName) {
        if ("delivery".equals(moduleName)) {
            // 送货单: 送货
            title_txt.setText(activity.getString(R.string.text_yards_deliver));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_deliver_number));
        } else if ("receive".equals(moduleName)) {
            // 收货单: 收货
            title_txt.setText(activity.getString(R.string.text_yards_receiver));
            tv_yards_order_type.setText(activity.getString(R.string.text_yards_receiver_number));
        }
    }
}
