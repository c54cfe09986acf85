/*
 * List of cash flows of type "Interturn", driven by FeeListFragment.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;

public class InterturnFeeListFragment extends FeeListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // "Interturn" also makes FeeListFragment use the transfer item layout for each row.
        cashFlowType = "Interturn";
        eventTag = InterturnFeeListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

}
