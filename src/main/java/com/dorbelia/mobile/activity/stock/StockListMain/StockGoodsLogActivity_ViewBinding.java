/*
 * Binds the toolbar and the empty-state layout of StockGoodsLogActivity by id, and fails at
 * construction if either view is missing or has the wrong type. unbind releases both again.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class StockGoodsLogActivity_ViewBinding implements Unbinder {
    private StockGoodsLogActivity target;

    public StockGoodsLogActivity_ViewBinding(StockGoodsLogActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StockGoodsLogActivity target = this.target;
        // A second unbind throws, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rl_no_data = null;
    }
}
