/*
 * Stock variant of the totals table that uses a BebasTotalInfoAdapter and forwards a visibility
 * listener to it. The listener is not stored in this view, so it only reaches an adapter that
 * already exists when setClickLister is called.
 */
package com.dorbelia.mobile.view.OrderProduct;

import android.content.Context;
import android.util.AttributeSet;

import com.dorbelia.mobile.adapter.totalInfo.BebasTotalInfoAdapter;
import com.dorbelia.mobile.adapter.totalInfo.NormalTotalInfoAdapter;

public class TotalInfoStockView extends TotalInfoView {
    public TotalInfoStockView(Context context) {
        super(context);
    }

    public TotalInfoStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TotalInfoStockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructor has already inflated the table and made its adapter; this only redraws it.
     */
    public void init() {
        refreshAdapter();
    }

    @Override
    public void createAdapter() {
        // Built over the current listData; each call replaces the adapter, and with it any
        // listener set earlier.
        adapter = new BebasTotalInfoAdapter(getContext(), listData);
    }

    @Override
    public void setClickLister(NormalTotalInfoAdapter.VisibilityListener listenner) {
        if(adapter!=null){
            adapter.setVisibilityListener(listenner);
        }
    }

}
