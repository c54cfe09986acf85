/*
 * Wires StockDetailHeader's scroll view and two column containers from a source view by resource
 * id at construction, and clears them in unbind. Each lookup fails with the named field if the
 * view is absent or of another type.
 */
package com.dorbelia.pad.module.stock.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class StockDetailHeader_ViewBinding implements Unbinder {
    private StockDetailHeader target;

    public StockDetailHeader_ViewBinding(StockDetailHeader target, View source) {
        this.target = target;

        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(source, R.id.fixed_columns, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.slide_columns, "field 'slideContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    StockDetailHeader target = this.target;
        // target is nulled before the fields, so a second unbind finds it null and throws instead
        // of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
    }
}
