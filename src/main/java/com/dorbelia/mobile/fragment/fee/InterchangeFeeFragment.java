/*
 * Entry form for transfers between two accounts: it sets the event tag and the form type
 * "interchange", then defers to BaseFeeFragment2.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 互转费用录入
 */

public class InterchangeFeeFragment extends BaseFeeFragment2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base method already sees this tag.
        eventTag = InterchangeFeeFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the base builds the transfer variant of the form.
        fragmentType = "interchange";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
