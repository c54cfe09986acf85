/*
 * List of cash flows of type "feeIncome", driven by FeeListFragment.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;

public class IncomeFeeListFragment extends FeeListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which uses both values to set up the query and its event
        // filtering.
        cashFlowType = "feeIncome";
        eventTag = IncomeFeeListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

}
