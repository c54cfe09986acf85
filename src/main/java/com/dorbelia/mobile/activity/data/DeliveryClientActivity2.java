/*
 * Payable and receivable detail screen for clients; it only sets reportType for the shared detail
 * base.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseDeliveryReceivingDetailActivity;

/**
 * Description：应交款 ,应收款-客户
 */

public class DeliveryClientActivity2 extends BaseDeliveryReceivingDetailActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // reportType "delivery" is set before super.onCreate so the base class can read it while
        // creating the screen.
        reportType = "delivery";
        super.onCreate(savedInstanceState);
    }


}
