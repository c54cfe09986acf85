/*
 * Opens the purchase-apply order detail screen for a new order: fromCache is set before the
 * parent's onCreate runs, and onFinishHook resets orderDetail to an empty OrderDetailVO.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

/**
 * 采购申请单单据详情 新建
 */
public class NewPurchaseApplyOrderProductActivity extends PurchaseApplyOrderProductActivity {


    @Override
    protected void onFinishHook() {
        this.orderDetail = new OrderDetailVO();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromCache = true;
        super.onCreate(savedInstanceState);
    }


}
