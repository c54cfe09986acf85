/*
 * Purchase refund report screen marked with Tag; it sets tagKey to "purchaseRefund_" before
 * BaseRefundActivity_N2's onCreate runs.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.salerefund_purchaserefund.base.BaseRefundActivity_N2;
import com.zalvania.base.component.marker.Tag;

public class PurchaseRefundActivity extends BaseRefundActivity_N2 implements Tag {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tagKey = "purchaseRefund_";
        super.onCreate(savedInstanceState);
    }
}
