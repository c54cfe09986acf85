/*
 * Sales refund item screen; it sets orderType to "sales" before BaseRefundItemActivity's onCreate
 * runs, so that setup uses it.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseRefundItemActivity;

public class SaleRefundItemActivity extends BaseRefundItemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        orderType = "sales";
        super.onCreate(savedInstanceState);
    }
}
