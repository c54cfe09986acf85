/*
 * Looks up the refresh layout and the list by id in the source view and assigns them to the target
 * controller's fields, failing if either is missing or of another type. unbind clears both fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockController_ViewBinding implements Unbinder {
    private StockController target;

    public StockController_ViewBinding(StockController target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.mysrl_stocks, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewStocks = Utils.findRequiredViewAsType(source, R.id.rv_stocks, "field 'recyclerViewStocks'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        StockController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerViewStocks = null;
    }
}
