/*
 * Sets the inherited tagKey to "ClientSales" and only then calls the base client/vendor onCreate,
 * so the base screen's setup runs with that key already assigned.
 */
package com.dorbelia.mobile.activity.data.base;

import android.os.Bundle;

import com.dorbelia.mobile.report.customersales_supplierpurchase.base.BaseClientVendorActivity_N2;
import com.zalvania.base.component.marker.Tag;

public class ClientSalesActivity extends BaseClientVendorActivity_N2 implements Tag {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		tagKey = "ClientSales";
		super.onCreate(savedInstanceState);
	}


}
