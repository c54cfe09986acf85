/*
 * Wires StockCloseHistoryHeader's scroll view and two column containers from a source view at
 * construction, and clears them again in unbind. Each lookup is by resource id, and the field name
 * is used in the error if the view is absent or has another type.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class StockCloseHistoryHeader_ViewBinding implements Unbinder {
    private StockCloseHistoryHeader target;

    public StockCloseHistoryHeader_ViewBinding(StockCloseHistoryHeader target, View source) {
        this.target = target;

        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(source, R.id.fixed_columns, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.slide_columns, "field 'slideContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StockCloseHistoryHeader target = this.target;
        // target is nulled before the fields, so a second unbind finds it null and throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
    }
}
