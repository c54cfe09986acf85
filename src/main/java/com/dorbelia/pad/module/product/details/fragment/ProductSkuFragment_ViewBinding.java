/*
 * Connects ProductSkuFragment's toolbar and grid fields to views in the inflated layout through
 * ButterKnife, and clears them again in unbind. A lookup throws when a required view is missing
 * from the layout.
 */
package com.dorbelia.pad.module.product.details.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductSkuFragment_ViewBinding implements Unbinder {
    private ProductSkuFragment target;

    public ProductSkuFragment_ViewBinding(ProductSkuFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.rv_product_sku = Utils.findRequiredViewAsType(source, R.id.rv_product_sku, "field 'rv_product_sku'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductSkuFragment target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rv_product_sku = null;
    }
}
