/*
 * Declares stateful order handling: an order Intent is saved, applied and handled, status and type
 * are set, ids are read, and lists, badges and pages are refreshed or opened.
 */
package com.zalvania.base.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalvania.base.service.locator.ServiceInitializer;
import com.zalvania.base.view.badgeview.QBadgeView;

public interface IOrderVOService extends ServiceInitializer {
    // 保存订单意图
    void saveOrderIntent(Intent intent);

    void applyOrderIntent(Intent intent);

    // 重置订单状态
    void resetOrderState();

    void refreshOrderList();

    void notifyOrderChanged();

    void onOrderChanged();

    void handleOrderIntent(Intent intent);

    boolean isOrderStatus(int orderStatus);

    void refreshOrderBadge();

    void openOrderEdit(Activity activity, Intent intent);

    void openOrderDetail(Activity activity, Intent intent);
    // 关闭订单页

    void finishOrderPage();

    // 设置订单状态
    void setOrderStatus(int orderStatus);

    // 清理订单缓存
    void clearCache();

    // 设置订单类型
    IOrderVOService setOrderType(Context mContext, String type);

    /**
     * These ids come back as boxed Long, so null is possible and unboxing it to long throws
     * NullPointerException.
     */
    Long getOrderId();

    Long getProdId();

    Long getCustomerId();

    boolean isOrderEditable();

    /**
     * Takes a count together with both a badge view and a TextView.
     */
    void setBadgeCount(QBadgeView mQbadgeBadgeView, int totalBadgeItem, TextView orderCountView);

    void resetOrderBadge();
}
