/*
 * Account screen for a client or supplier; it configures the shared BaseAccountActivity_N2 through
 * tagKey and offers a static launcher.
 */
package com.dorbelia.mobile.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.report.client_supplier.base.BaseAccountActivity_N2;
import com.zalvania.base.component.marker.Tag;

/**
 * Description：客户或供应商账户
 */


public class ClientAccountActivity extends BaseAccountActivity_N2 implements Tag {


    /**
     * Starts this screen for an id passed under "clientId"; the parameter name says supplier but
     * the extra key is the same for both.
     */
    public static void openClientAccount(Activity mActivity, Long supplierId) {
        Intent intent = new Intent(mActivity, ClientAccountActivity.class);
        intent.putExtra("clientId", supplierId);
        mActivity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // tagKey is set before super.onCreate, so the base class already has it when its onCreate
        // runs.
        tagKey = "clientAccount";
        super.onCreate(savedInstanceState);
    }
}
