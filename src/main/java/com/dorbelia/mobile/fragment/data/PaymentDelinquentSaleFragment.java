/*
 * Sale variant of the payment-delinquency screen. newInstance stores an activity type string in
 * the arguments. onCreate sets bizType to "sale" and copies that argument into permissionKey, then
 * hands creation and view building to the base fragment.
 */
package com.dorbelia.mobile.fragment.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PaymentDelinquentSaleFragment extends PaymentDelinquentBaseFragment {
    public static PaymentDelinquentSaleFragment newInstance(String activityType) {
        PaymentDelinquentSaleFragment fragment = new PaymentDelinquentSaleFragment();
        Bundle args = new Bundle();
        args.putString("activityType", activityType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bizType = "sale";
        if(getArguments()!=null){
            permissionKey = getArguments().getString("activityType");
        }
        // The fields are set first, so they are already in place while the base class's onCreate
        // runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
