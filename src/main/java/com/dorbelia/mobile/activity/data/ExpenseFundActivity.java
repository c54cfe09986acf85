/*
 * Cash and bank expense report screen that only supplies a tag key and title to
 * BaseFundActivity_N2.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.income_expense.base.BaseFundActivity_N2;
import com.zalvania.base.component.marker.Tag;

/**
 * Description：现金银行-费用
 */

public class ExpenseFundActivity extends BaseFundActivity_N2 implements Tag {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both keys are set before super.onCreate; titleKey holds the resolved text of the expense
        // report title, not a resource id.
        tagKey = "Expense";
        titleKey = getResources().getString(R.string.expensefund_report);
        super.onCreate(savedInstanceState);
    }


}
