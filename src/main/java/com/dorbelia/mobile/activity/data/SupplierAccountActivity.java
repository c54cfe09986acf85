/*
 * Supplier reconciliation screen. onCreate sets tagKey to "supplierAccount" before
 * BaseAccountActivity_N2's onCreate runs, and launch opens the screen for one client id.
 */
package com.dorbelia.mobile.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.report.client_supplier.base.BaseAccountActivity_N2;
import com.zalvania.base.component.marker.Tag;

/**
 * Description:供应商对账
 */
public class SupplierAccountActivity extends BaseAccountActivity_N2 implements Tag {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        tagKey = "supplierAccount";
        super.onCreate(savedInstanceState);
    }

    /**
     * 启动界面方法
     */
    public static void launch(Activity activity, Long clientId) {
        // Because clientId is a boxed Long, this call resolves to the Serializable overload of
        // putExtra, so a null id is stored as null instead of failing on unboxing.
        Intent intent = new Intent(activity, SupplierAccountActivity.class);
        intent.putExtra("clientId", clientId);
        activity.startActivity(intent);
    }
}
