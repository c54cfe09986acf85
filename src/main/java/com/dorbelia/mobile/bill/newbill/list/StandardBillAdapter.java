/*
 * Concrete BaseBillDetailAdapter whose product rows use StandardProductHolder, while header rows,
 * add rows, detail indexing and swipe actions are inherited. createItemHolder builds that holder
 * from the inflated product view, the context and the swipe listener, so actions route back
 * through the base class.
 */
package com.dorbelia.mobile.bill.newbill.list;

import android.content.Context;
import android.view.View;

import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.adapter.holder.StandardProductHolder;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;
import com.zalvania.base.activity.BaseActivity;

public class StandardBillAdapter extends BaseBillDetailAdapter<StandardProductHolder> {
    public StandardBillAdapter(BaseActivity activity, BillOperateListener actionHandler, BillDetailModel billDetail) {
        super(activity, actionHandler, billDetail);
    }

    @Override
    protected StandardProductHolder createItemHolder(Context context, View view, SwipeDragCallback listener) {
        return new StandardProductHolder(view, context, listener);
    }
}
