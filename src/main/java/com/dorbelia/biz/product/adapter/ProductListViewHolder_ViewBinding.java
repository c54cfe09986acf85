/*
 * Implements ButterKnife's Unbinder for ProductListViewHolder. The constructor looks up each
 * annotated view of the holder by id in the given root and stores it in the matching field. unbind
 * later sets those same fields back to null and can run only once. badgeView is not bound, so this
 * class never touches it.
 */
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.view.ThousandsTextView;

public class ProductListViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled. It is set to null by unbind, which is how a second call
     * is detected.
     */
    private ProductListViewHolder target;

    public ProductListViewHolder_ViewBinding(ProductListViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from source
        // or the view has a different type, so a layout without one of these views cannot be
        // bound.
        target.swipeItemLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeItemLayout'", SwipeItemLayout.class);
        target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
        target.deletBtn = Utils.findRequiredViewAsType(source, R.id.deletBtn, "field 'deletBtn'", TextView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.list_product_name, "field 'txtName'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.list_product_price, "field 'price'", ThousandsTextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.list_product_img, "field 'img'", ImageView.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.list_product_unit, "field 'unit'", TextView.class);
        target.unit2 = Utils.findRequiredViewAsType(source, R.id.list_product_unit2, "field 'unit2'", TextView.class);
        target.sku = Utils.findRequiredViewAsType(source, R.id.sku, "field 'sku'", TextView.class);
        target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
        target.wmsFlagView = Utils.findRequiredViewAsType(source, R.id.tv_wms_flag, "field 'wmsFlagView'", TextView.class);
        target.tv_expiration_date = Utils.findRequiredViewAsType(source, R.id.tv_expiration_date, "field 'tv_expiration_date'", ThousandsTextView.class);
        target.checkPrint = Utils.findRequiredViewAsType(source, R.id.cb_item_product, "field 'checkPrint'", SelectRadio.class);
        target.dragView = Utils.findRequiredViewAsType(source, R.id.iv_product_drag, "field 'dragView'", ImageView.class);
        target.branchStoreView = Utils.findRequiredViewAsType(source, R.id.tv_branch_store, "field 'branchStoreView'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductListViewHolder target = this.target;
        // A second call throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding itself no longer references the holder.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.swipeItemLayout = null;
        target.ll_item_container = null;
        target.deletBtn = null;
        target.txtName = null;
        target.price = null;
        target.img = null;
        target.unit = null;
        target.unit2 = null;
        target.sku = null;
        target.tv_rate = null;
        target.wmsFlagView = null;
        target.tv_expiration_date = null;
        target.checkPrint = null;
        target.dragView = null;
        target.branchStoreView = null;
    }
}
