/*
 * Binds the five views of the purchase discount row: its container, the switch area, the
 * SlideSwitch, the arrow icon and the discount text. The constructor stores each in the holder by
 * id with a type check, and unbind clears the same five fields after marking the binding used.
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

public class ProductDetailTopAdapter$ViewHolderPurchaseDiscount_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; nulled by unbind so a repeat call is detected.
   */
  private ProductDetailTopAdapter.ViewHolderPurchaseDiscount target;

  public ProductDetailTopAdapter$ViewHolderPurchaseDiscount_ViewBinding(
      ProductDetailTopAdapter.ViewHolderPurchaseDiscount target, View source) {
    this.target = target;

    target.rlProductPurchaseDiscount = Utils.findRequiredViewAsType(source, R.id.rl_product_purchase_discount, "field 'rlProductPurchaseDiscount'", RelativeLayout.class);
    target.ll_switch_purchase_discount = Utils.findRequiredViewAsType(source, R.id.ll_switch_purchase_discount, "field 'll_switch_purchase_discount'", LinearLayout.class);
    // Cast to the custom SlideSwitch, so the layout must hold that class under this id or the
    // lookup throws.
    target.switchDiscountsPurchase = Utils.findRequiredViewAsType(source, R.id.switch_discounts_purchase, "field 'switchDiscountsPurchase'", SlideSwitch.class);
    target.ivPurchaseDiscountRight = Utils.findRequiredViewAsType(source, R.id.iv_purchase_discount_right, "field 'ivPurchaseDiscountRight'", ImageView.class);
    target.et_product_purchase_discount = Utils.findRequiredViewAsType(source, R.id.et_product_purchase_discount, "field 'et_product_purchase_discount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderPurchaseDiscount target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlProductPurchaseDiscount = null;
    target.ll_switch_purchase_discount = null;
    target.switchDiscountsPurchase = null;
    target.ivPurchaseDiscountRight = null;
    target.et_product_purchase_discount = null;
  }
}
