/*
 * Callback interface for the results of logistic-order operations: discounts loaded, an order
 * cancelled, deleted, submitted or updated (with a light-changed flag), and a price check carrying
 * a pay way and a reopen flag.
 */
package com.zalvania.logistics.ui.activity;

import com.zalvania.logistics.bean.DiscountVO;
import com.zalvania.logistics.bean.LogisticOrderVO;

import java.util.List;

public interface LogisticOrderListener {
    void onDiscountsLoaded(List<DiscountVO> list);

    void onOrderCancelled(LogisticOrderVO logisticOrderVO);

    void onOrderDeleted(LogisticOrderVO logisticOrderVO);

    void onOrderSubmitted(LogisticOrderVO logisticOrderVO);

    void onOrderUpdated(LogisticOrderVO logisticOrderVO, boolean lightChanged);

    void onPriceChecked(String payWay, boolean reopenPay);
}
