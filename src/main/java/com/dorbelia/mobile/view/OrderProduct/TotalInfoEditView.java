/*
 * Editable variant of the totals table: it plugs a CostTotalInfoAdapter into TotalInfoView's
 * adapter field. It also changes setListData so the recycler view is hidden whenever there are no
 * rows. A null list is replaced by an empty one before it reaches the base class.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.util.AttributeSet;

import com.dorbelia.mobile.adapter.totalInfo.CostTotalInfoAdapter;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;

import java.util.ArrayList;
import java.util.List;

public class TotalInfoEditView extends TotalInfoView{
    public TotalInfoEditView(Context context) {
        super(context);
    }

    public TotalInfoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalInfoEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void createAdapter() {
        // Built over the listData field as it stands whenever createAdapter is called.
        adapter = new CostTotalInfoAdapter(getContext(), listData);
    }

    @Override
    public void setListData(List<TotalInfoBean> listData) {
        if (listData == null || listData.size() == 0) {
            rv_total_info.setVisibility(GONE);
        } else {
            rv_total_info.setVisibility(VISIBLE);
        }
        // Visibility is decided on the list as passed, then the base receives a non-null list.
        super.setListData(listData == null ? new ArrayList<TotalInfoBean>() : listData);
    }

    // the names the bill's total rows call a redraw by
    public void notifyChanged() {
        refreshAdapter();
    }

    /**
     * Same as notifyChanged.
     */
    public void refresh() {
        refreshAdapter();
    }
}
