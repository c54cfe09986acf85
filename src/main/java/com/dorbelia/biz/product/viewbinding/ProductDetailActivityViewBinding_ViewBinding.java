/*
 * Fills the @BindView fields of ProductDetailActivityViewBinding from a root view and clears them
 * again under ButterKnife's Unbinder contract. The constructor looks each id up under source and
 * casts it to the field's type through Utils.findRequiredViewAsType, which throws when a view is
 * missing or of another class. unbind sets every bound field back to null so the delegate stops
 * holding the views.
 */
package com.dorbelia.biz.product.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;

public class ProductDetailActivityViewBinding_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as cleared.
     */
    private ProductDetailActivityViewBinding target;

    /**
     * source must be the root inflated from the delegate's layout, since each id is searched
     * beneath it and all must exist.
     */
    public ProductDetailActivityViewBinding_ViewBinding(ProductDetailActivityViewBinding target, View source) {
        this.target = target;

        target.ll_back_img = Utils.findRequiredViewAsType(source, R.id.ll_back_img, "field 'll_back_img'", LinearLayout.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.ig_add = Utils.findRequiredViewAsType(source, R.id.ig_add, "field 'ig_add'", ImageView.class);
        target.tv_product_copy = Utils.findRequiredViewAsType(source, R.id.tv_product_copy, "field 'tv_product_copy'", TextView.class);
        target.ll_bottom_operate = Utils.findRequiredViewAsType(source, R.id.ll_bottom_operate, "field 'll_bottom_operate'", LinearLayout.class);
        target.ig_print = Utils.findRequiredViewAsType(source, R.id.ig_print, "field 'ig_print'", ImageView.class);
        target.tv_prod_detail = Utils.findRequiredViewAsType(source, R.id.tv_prod_detail, "field 'tv_prod_detail'", RadioButton.class);
        target.tv_prod_group = Utils.findRequiredViewAsType(source, R.id.tv_prod_group, "field 'tv_prod_group'", RadioButton.class);
        target.tv_prod_cloud_shop_info = Utils.findRequiredViewAsType(source, R.id.tv_prod_cloud_shop_info, "field 'tv_prod_cloud_shop_info'", RadioButton.class);
        target.ll_switch_title = Utils.findRequiredViewAsType(source, R.id.ll_switch_title, "field 'll_switch_title'", RadioGroup.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductDetailActivityViewBinding target = this.target;
        // A second unbind fails here because the first one nulls target before clearing fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the delegate's view fields are null, so its setters must not run again.
        target.ll_back_img = null;
        target.tv_commit = null;
        target.ig_add = null;
        target.tv_product_copy = null;
        target.ll_bottom_operate = null;
        target.ig_print = null;
        target.tv_prod_detail = null;
        target.tv_prod_group = null;
        target.tv_prod_cloud_shop_info = null;
        target.ll_switch_title = null;
        target.tv_title = null;
    }
}
