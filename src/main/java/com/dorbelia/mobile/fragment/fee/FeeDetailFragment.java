/*
 * Read-only detail screen for one cash flow, built on BaseFeeFragment2 with form type "feeDetail".
 * newInstance packs the record's ids and type into arguments. printCostOut sends a "CostOut" cloud
 * print request for the current record.
 */
package com.dorbelia.mobile.fragment.fee;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.activity.fee.BaseFeeActivity;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;

public class FeeDetailFragment extends BaseFeeFragment2 {

    /**
     * cashFlowId and detailId must be non-null, because Bundle.putLong unboxes them.
     */
    public static FeeDetailFragment newInstance(Long cashFlowId, Long detailId, String cashFlowType) {
        FeeDetailFragment fragment = new FeeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("cashFlowId", cashFlowId);
        bundle.putLong("detailId", detailId);
        bundle.putString("cashFlowType", cashFlowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void printCostOut() {
        // The Base64 text is made URL-friendly: '/', '+' and '=' become "_a", "_b" and "_c", and
        // the line breaks that Base64.DEFAULT adds are removed.
        String metaStr = Base64.encodeToString("%20".getBytes(), Base64.DEFAULT);
        metaStr = metaStr.replace("/", "_a");
        metaStr = metaStr.replace("+", "_b");
        metaStr = metaStr.replace("=", "_c");
        metaStr = metaStr.replace("\n", "");
        // The host activity must be a BaseFeeActivity, or this cast throws ClassCastException.
        String host = ((BaseFeeActivity) getActivity()).getFeeTitle();
        // cashFlowId and orderNumber are inherited fields, and cashFlowId must be loaded
        // (non-null) before printing.
        CloudPrintHelper2.printReport(host, "CostOut", "costOutId", cashFlowId.toString(), orderNumber, metaStr, getActivity());
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The timestamp suffix gives each detail instance its own tag, so responses meant for one
        // open detail screen are not handled by another.
        eventTag = FeeDetailFragment.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView, so the base builds the read-only "feeDetail" form.
        fragmentType = "feeDetail";
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
    }
}
