/*
 * Connects the header's five bound fields to views found by id in the source view;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears those
 * fields and can run only once, because the target is nulled first.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class StockHorizontalHeader_ViewBinding implements Unbinder {
    public StockHorizontalHeader_ViewBinding(StockHorizontalHeader target, View source) {
        this.target = target;

        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(source, R.id.fixedContent, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.slideContent, "field 'slideContent'", LinearLayout.class);
        target.iv_last = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'iv_last'", ImageView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
    }

    @Override
    public void unbind() {
        StockHorizontalHeader target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
        target.iv_last = null;
        target.iv_next = null;
    }

    private StockHorizontalHeader target;
}
