/*
 * Binds StockHeader's scroll view and two column containers from the source view by id, failing if
 * any is missing or of the wrong type; unbind clears those fields once.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class StockHeader_ViewBinding implements Unbinder {
    private StockHeader target;

    public StockHeader_ViewBinding(StockHeader target, View source) {
        this.target = target;

        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(source, R.id.middle, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.right, "field 'slideContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockHeader target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
    }
}
