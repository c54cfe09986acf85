/*
 * Receiving detail screen; it sets reportType to "receiving" before
 * BaseDeliveryReceivingDetailActivity's onCreate runs, so that setup uses it.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseDeliveryReceivingDetailActivity;

public class ReceivingSupplierActivity2 extends BaseDeliveryReceivingDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        reportType = "receiving";
        super.onCreate(savedInstanceState);
    }
}
