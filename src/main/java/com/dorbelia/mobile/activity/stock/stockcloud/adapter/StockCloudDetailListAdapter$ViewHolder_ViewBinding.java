/*
 * Copies three row views into the fields of StockCloudDetailListAdapter.ViewHolder and later
 * clears them. The constructor looks up each view by resource id and casts it to the field's type.
 * unbind nulls the same fields. It can run only once, because it drops its target reference before
 * clearing them.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.fill.CustomFillLayout;

public class StockCloudDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StockCloudDetailListAdapter.ViewHolder target;

    public StockCloudDetailListAdapter$ViewHolder_ViewBinding(StockCloudDetailListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when source has no view with this id or the view has a
        // different type; the quoted text names the field in that error.
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.iv_product = Utils.findRequiredViewAsType(source, R.id.liststock_image, "field 'iv_product'", RoundAngleImageView.class);
        target.cfvContent = Utils.findRequiredViewAsType(source, R.id.cfv_content, "field 'cfvContent'", CustomFillLayout.class);
    }

    @Override
    public void unbind() {
        StockCloudDetailListAdapter.ViewHolder target = this.target;
        // A second unbind call lands here and throws, since the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductName = null;
        target.iv_product = null;
        target.cfvContent = null;
    }
}
