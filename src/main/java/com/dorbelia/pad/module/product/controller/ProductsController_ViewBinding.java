/*
 * Looks up five required child views of a ProductsController in a source view and assigns them to
 * its fields; unbind later sets the same five fields back to null. ButterKnife's
 * Utils.findRequiredViewAsType throws when a view id is absent or the view is not of the given
 * class, and the quoted field name goes into that error message. The binding keeps the target only
 * until unbind, so the fields stay reachable only while the binding is active.
 */
package com.dorbelia.pad.module.product.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.widget.view.PadPageIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductsController_ViewBinding implements Unbinder {
    private ProductsController target;

    public ProductsController_ViewBinding(ProductsController target, View source) {
        this.target = target;

        target.productsType = Utils.findRequiredViewAsType(source, 2131299591, "field 'productsType'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, 2131299608, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131299587, "field 'recyclerView'", RecyclerView.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, 2131299298, "field 'pageIndicator'", PadPageIndicator.class);
        target.txvCount = Utils.findRequiredViewAsType(source, 2131301965, "field 'txvCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ProductsController target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any second unbind call hits the null check
        // above and throws instead of clearing fields again.
        this.target = null;

        target.productsType = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.pageIndicator = null;
        target.txvCount = null;
    }
}
