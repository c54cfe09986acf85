/*
 * Fills ContentViewHolder.tvSku with the required R.id.tv_sku TextView from the item view, and
 * unbind sets it back to null; unbind can run only once, since it nulls target first and throws
 * IllegalStateException on any later call.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductSkuAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    private ProductSkuAdapter.ContentViewHolder target;

    public ProductSkuAdapter$ContentViewHolder_ViewBinding(ProductSkuAdapter.ContentViewHolder target, View source) {
        this.target = target;

        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductSkuAdapter.ContentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSku = null;
    }
}
