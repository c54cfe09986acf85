/*
 * Income entry form: sets the event tag and the form type "income", then defers to
 * BaseFeeFragment2.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IncomeFeeFragment extends BaseFeeFragment2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the tag is in place while the base method runs.
        eventTag = IncomeFeeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the base builds the income variant of the form.
        fragmentType = "income";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
