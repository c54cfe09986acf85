/*
 * Manages the product lines of a requisition bill, with one BillDetailHolder per row and this
 * fragment as every holder's callback. Tapping a line opens the requisition entry screen under
 * request code 11, unless the guide check takes the tap. The swipe and drag callbacks do nothing,
 * so the rows stay in place.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.activity.requisition.RequisitionOrderProductActivity;
import com.dorbelia.mobile.bill.newbill.adapter.holder.BillDetailHolder;
import com.dorbelia.mobile.bill.newbill.list.BaseOrderDetailAdapter;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;

/**
 * 领用单-领用商品管理
 */
public class RequisitionProductBillFragment extends SelectedBillFragment implements SwipeDragCallback {

    @Override
    protected BaseOrderDetailAdapter createAdapter() {
        return new BaseOrderDetailAdapter<BillDetailHolder>(getActivity(), productDetails, orderType, billDetail, this) {
            @Override
            protected BillDetailHolder createItemHolder(Context context, View itemView, SwipeDragCallback callback) {
                return new BillDetailHolder(itemView, context, callback);
            }
        };
    }

    @Override
    public void onItemClick(int position) {
        if (shouldShowGuide(position))  return;
        Intent intent = buildProductIntent(productDetails.get(position), position);
        // The base-built intent for that line is kept, with only its target screen changed.
        intent.setClass(getActivity(), RequisitionOrderProductActivity.class);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onDragFinished(int position) {

    }

    @Override
    public void onItemMove(int from, int target) {

    }

    @Override
    public void onItemSwiped(int position) {

    }

    @Override
    public void onItemDismiss(int position) {

    }
}
