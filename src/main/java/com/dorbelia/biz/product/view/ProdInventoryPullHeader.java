/*
 * Pull-to-refresh header for the inventory page. Each constructor inflates the header layout into
 * this frame. The PtrUIHandler callbacks have empty bodies, so the header's content stays the same
 * whatever the pull position or refresh state.
 */
package com.dorbelia.biz.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dorbelia.biz.product.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 库存页面下拉刷新头部布局
 */
public class ProdInventoryPullHeader extends FrameLayout implements PtrUIHandler {

    private long lastUpdateTime = -1;

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator indicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {

    }

    protected void inflateLayout(AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's views as children of the
        // header.
        LayoutInflater.from(getContext()).inflate(R.layout.header_prod_inventory, this);

    }

    /**
     * All three constructors end in inflateLayout, so the header has its content whether it is
     * created from code or from XML.
     */
    public ProdInventoryPullHeader(Context context) {
        super(context);
        inflateLayout(null);
    }

    public ProdInventoryPullHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(attrs);
    }

    public ProdInventoryPullHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(attrs);
    }
}
