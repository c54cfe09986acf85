/*
 * Copies the four row views of StockCloudProdListAdapter.ViewHolder out of an inflated row by
 * resource id, and unbind nulls them again; the adapter's ViewHolder constructor reaches this
 * class through ButterKnife.bind.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;

public class StockCloudProdListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockCloudProdListAdapter.ViewHolder target;

    /**
     * Each lookup casts the found view to the given class, and the quoted field name goes into the
     * error ButterKnife raises when a required id is absent from the row layout.
     */
    public StockCloudProdListAdapter$ViewHolder_ViewBinding(StockCloudProdListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImage = Utils.findRequiredViewAsType(source, R.id.liststock_image, "field 'mImage'", RoundAngleImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.cfvContent = Utils.findRequiredViewAsType(source, R.id.cfv_content, "field 'cfvContent'", CustomFillLayout.class);
        target.topContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'topContent'", CustomFillLayout.class);
    }

    @Override
    public void unbind() {
        StockCloudProdListAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the first call has already dropped the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.tvProductName = null;
        target.cfvContent = null;
        target.topContent = null;
    }
}
