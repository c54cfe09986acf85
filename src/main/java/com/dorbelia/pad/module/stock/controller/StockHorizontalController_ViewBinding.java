/*
 * Binds a StockHorizontalController's refresh layout, stock list and width-measuring view by id,
 * throwing on construction if any id is missing, and clears all three on unbind, which may run
 * only once.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StockHorizontalController_ViewBinding implements Unbinder {
    private StockHorizontalController target;

    public StockHorizontalController_ViewBinding(StockHorizontalController target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewStocks = Utils.findRequiredViewAsType(source, R.id.recycler_view_stocks, "field 'recyclerViewStocks'", RecyclerView.class);
        // Bound as a plain View because only its measured width is read.
        target.view_width = Utils.findRequiredView(source, R.id.view_width, "field 'view_width'");
    }

    @Override
    public void unbind() {
        StockHorizontalController target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerViewStocks = null;
        target.view_width = null;
    }
}
