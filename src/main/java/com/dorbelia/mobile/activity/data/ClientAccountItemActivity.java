/*
 * Client or supplier bill screen that only sets accountType for BaseAccountItemActivity.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseAccountItemActivity;

/**
 * 客户或供应商账单
 */
public class ClientAccountItemActivity extends BaseAccountItemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base sees the "clientAccountItem" type during
        // creation.
        accountType = "clientAccountItem";
        super.onCreate(savedInstanceState);
    }

}
