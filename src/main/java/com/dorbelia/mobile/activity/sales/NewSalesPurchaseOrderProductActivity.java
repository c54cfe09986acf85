/*
 * Runs the sales-purchase order screen for a new order: fromCache is set before the parent's
 * onCreate runs, and onFinishHook swaps in an empty OrderDetailVO, while handleEventCode and
 * onObjectResult only delegate to the parent.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.zalvania.base.http.bean.HttpResult;

/**
 * 销售采购单新建
 */
public class NewSalesPurchaseOrderProductActivity extends SalesPurchaseOrderProductActivity {



    @Override
    protected boolean handleEventCode(String eventCode) {
        return super.handleEventCode(eventCode);
    }


    @Override
    protected void onObjectResult(HttpResult res) {
        super.onObjectResult(res);
    }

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
