/*
 * Expense-payment entry form: sets the event tag and the form type, then leaves everything else to
 * BaseFeeFragment2.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExpensePaymentFragment extends BaseFeeFragment2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the tag is already in place while the base method runs.
        eventTag = ExpensePaymentFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the base sees "expensePayment" while it builds the
        // view.
        fragmentType = "expensePayment";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
