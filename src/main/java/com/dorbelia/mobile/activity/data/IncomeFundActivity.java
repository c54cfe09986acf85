/*
 * Sets the "Income" tag key and the income-fund report title before calling the base onCreate, so
 * the base class sees both values when it starts.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.income_expense.base.BaseFundActivity_N2;
import com.zalvania.base.component.marker.Tag;

public class IncomeFundActivity extends BaseFundActivity_N2 implements Tag {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		tagKey = "Income";
		titleKey = getResources().getString(R.string.report_incomefund);
		super.onCreate(savedInstanceState);
	}
}
