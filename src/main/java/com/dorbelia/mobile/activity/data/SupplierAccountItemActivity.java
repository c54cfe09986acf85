/*
 * Sets the inherited accountType to "supplierAccountItem" before the base account-item onCreate
 * runs, so the base setup already sees that value.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseAccountItemActivity;

public class SupplierAccountItemActivity extends BaseAccountItemActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        accountType = "supplierAccountItem";
        super.onCreate(savedInstanceState);
    }
}
