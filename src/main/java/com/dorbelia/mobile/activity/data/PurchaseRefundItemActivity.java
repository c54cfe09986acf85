/*
 * Purchase refund item screen; it sets orderType to "purchase" before BaseRefundItemActivity's
 * onCreate runs, so that setup uses it.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseRefundItemActivity;

public class PurchaseRefundItemActivity extends BaseRefundItemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderType = "purchase";
        super.onCreate(savedInstanceState);
    }
}
