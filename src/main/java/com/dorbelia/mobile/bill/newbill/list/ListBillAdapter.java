/*
 * Concrete BaseBillDetailAdapter whose product rows are bound by BillDetailHolder. Header and add
 * rows, index mapping and swipe handling stay in the base class. createItemHolder hands that
 * holder the inflated view, the context and the shared swipe listener it is given.
 */
package com.dorbelia.mobile.bill.newbill.list;

import android.content.Context;
import android.view.View;

import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.BillDetailHolder;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.activity.BaseActivity;

public class ListBillAdapter extends BaseBillDetailAdapter<BillDetailHolder> {
    public ListBillAdapter(BaseActivity activity, BillOperateListener actionHandler, BillDetailModel billDetail) {
        super(activity, actionHandler, billDetail);
    }

    @Override
    protected BillDetailHolder createItemHolder(Context context, View view, SwipeDragCallback listener) {
        return new BillDetailHolder(view, context, listener);
    }
}
