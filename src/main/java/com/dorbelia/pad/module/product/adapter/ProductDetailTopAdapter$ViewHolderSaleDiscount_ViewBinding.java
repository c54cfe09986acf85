/*
 * Binds the sale discount row: container, switch area, SlideSwitch, arrow icon and discount text
 * are looked up in source with their expected types and stored in the holder, and unbind sets them
 * back to null.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SlideSwitch;

public class ProductDetailTopAdapter$ViewHolderSaleDiscount_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the binding is already released.
   */
  private ProductDetailTopAdapter.ViewHolderSaleDiscount target;

  public ProductDetailTopAdapter$ViewHolderSaleDiscount_ViewBinding(
      ProductDetailTopAdapter.ViewHolderSaleDiscount target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another type, so a layout missing
    // any of these five views fails at holder creation.
    target.rlProductSaleDiscount = Utils.findRequiredViewAsType(source, R.id.rl_product_sale_discount, "field 'rlProductSaleDiscount'", RelativeLayout.class);
    target.ll_switch_sale_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_sale_discount, "field 'll_switch_sale_discount'", LinearLayout.class);
    target.switchDiscountsSale = Utils.findRequiredViewAsType(source, R.id.switch_discounts_sale, "field 'switchDiscountsSale'", SlideSwitch.class);
    target.ivSaleDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_sale_discount_right, "field 'ivSaleDiscountRight'", ImageView.class);
    target.et_product_sale_discount = Utils.findRequiredViewAsType(source, R.id.et_product_sale_discount, "field 'et_product_sale_discount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderSaleDiscount target = this.target;
    // Guards against a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProductSaleDiscount = null;
    target.ll_switch_sale_discount = null;
    target.switchDiscountsSale = null;
    target.ivSaleDiscountRight = null;
    target.et_product_sale_discount = null;
  }
}
