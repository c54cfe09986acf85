/*
 * List of cash flows of type "expensePayment", with the loading and filtering done by
 * FeeListFragment.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;

public class ExpensePaymentListFragment extends FeeListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both values must be assigned before super.onCreate, which sets up the query and the
        // default branch.
        cashFlowType = "expensePayment";
        eventTag = ExpensePaymentListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }
}
