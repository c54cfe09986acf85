/*
 * Binds PadStockCloseHistoryDialog's toolbar, history list and count label by id, and clears them
 * on unbind.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadStockCloseHistoryDialog_ViewBinding implements Unbinder {

    private PadStockCloseHistoryDialog target;

    public PadStockCloseHistoryDialog_ViewBinding(PadStockCloseHistoryDialog target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id, with the quoted field name in the message, so
        // the bound layout must contain all three views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.rv_stock_close_history = Utils.findRequiredViewAsType(source, R.id.rv_stock_close_history, "field 'rv_stock_close_history'", RecyclerView.class);
        target.tv_stock_close_history_count = Utils.findRequiredViewAsType(source, R.id.tv_stock_close_history_count, "field 'tv_stock_close_history_count'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PadStockCloseHistoryDialog target = this.target;
        // Calling unbind twice throws. After the first call the dialog's three view fields are
        // null and must not be used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_stock_close_history = null;
        target.tv_stock_close_history_count = null;
    }
}
