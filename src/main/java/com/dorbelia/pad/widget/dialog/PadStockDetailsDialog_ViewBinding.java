/*
 * Binds PadStockDetailsDialog's six views by id and clears them again on unbind. These are the
 * toolbar, the list container, the log RecyclerView, the count label, and the close-history row
 * with its text.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadStockDetailsDialog_ViewBinding implements Unbinder {

    private PadStockDetailsDialog target;

    public PadStockDetailsDialog_ViewBinding(PadStockDetailsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent from source, so the bound layout must hold all six ids. A view of another type
        // also throws.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.ll_stock_detail_list = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_list, "field 'll_stock_detail_list'", LinearLayout.class);
        target.rv_stock_detail = Utils.findRequiredViewAsType(source, R.id.rv_stock_detail, "field 'rv_stock_detail'", RecyclerView.class);
        target.tv_stock_detail_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_count, "field 'tv_stock_detail_count'", AppCompatTextView.class);
        target.ll_stock_detail_close_history = Utils.findRequiredViewAsType(source, R.id.ll_stock_detail_close_history, "field 'll_stock_detail_close_history'", LinearLayout.class);
        target.tv_stock_detail_close_history = Utils.findRequiredViewAsType(source, R.id.tv_stock_detail_close_history, "field 'tv_stock_detail_close_history'", TextView.class);
    }

    @Override
    public void unbind() {
        PadStockDetailsDialog target = this.target;
        // A second unbind throws. Otherwise the target reference is dropped first and then all six
        // fields are nulled, so the dialog must not touch them afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ll_stock_detail_list = null;
        target.rv_stock_detail = null;
        target.tv_stock_detail_count = null;
        target.ll_stock_detail_close_history = null;
        target.tv_stock_detail_close_history = null;
    }
}
