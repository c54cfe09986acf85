/*
 * Connects the product header holder to its layout. The constructor finds the scroll view and the
 * fixed and sliding column containers by id and assigns them to the holder's fields; it throws if
 * any of them is missing or has the wrong type. unbind clears those fields and fails if it is
 * called a second time.
 */
package com.dorbelia.pad.module.product.controller.holder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;

public class ProductsHeader_ViewBinding implements Unbinder {
    private ProductsHeader target;

    public ProductsHeader_ViewBinding(ProductsHeader target, View source) {
        this.target = target;

        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", PadLinkageHorizontalScrollView.class);
        target.fixedContent = Utils.findRequiredViewAsType(source, R.id.fixedContent, "field 'fixedContent'", LinearLayout.class);
        target.slideContent = Utils.findRequiredViewAsType(source, R.id.slideContent, "field 'slideContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProductsHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the holder's rebuildColumns returns early because it checks
        // fixedContent and slideContent for null.
        target.horizontalScrollView = null;
        target.fixedContent = null;
        target.slideContent = null;
    }
}
