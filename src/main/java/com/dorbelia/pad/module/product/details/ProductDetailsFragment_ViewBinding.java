/*
 * Connects the five fields of ProductDetailsFragment to the views in the layout by id. Each lookup
 * is a required-view lookup whose message names the field. unbind clears the same five fields and
 * drops the target, so the null checks on recyclerView inside the fragment's delayed callbacks
 * matter once unbinding has happened.
 */
package com.dorbelia.pad.module.product.details;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SwipeMenuRecyclerView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
    private ProductDetailsFragment target;

    public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.layContent = Utils.findRequiredView(source, R.id.layContent, "field 'layContent'");
        target.layCloud = Utils.findRequiredView(source, R.id.layCloud, "field 'layCloud'");
        target.topView = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'topView'", LinearLayout.class);
        target.recyclerView =  Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductDetailsFragment target = this.target;
        // A second unbind fails with this exception, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.layContent = null;
        target.layCloud = null;
        target.topView = null;
        target.recyclerView = null;
    }
}
