/*
 * Binds the four views of the unit row: the unit text, the multi-unit SlideSwitch, the container
 * wrapping the switch and the arrow icon. Each is fetched from source by id with a type check, and
 * unbind releases all four.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SlideSwitch;

public class ProductDetailTopAdapter$ViewHolderUnit_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind throws when it is already null.
   */
  private ProductDetailTopAdapter.ViewHolderUnit target;

  public ProductDetailTopAdapter$ViewHolderUnit_ViewBinding(ProductDetailTopAdapter.ViewHolderUnit target,
      View source) {
    this.target = target;

    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    // Must be a SlideSwitch in the layout, or construction fails.
    target.slide_reject = Utils.findRequiredViewAsType(source, R.id.slide_reject, "field 'slide_reject'", SlideSwitch.class);
    target.rl_product_unit_manage = Utils.findRequiredViewAsType(source, R.id.rl_product_unit_manage, "field 'rl_product_unit_manage'", RelativeLayout.class);
    target.iv_arrow_product_unit = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_unit, "field 'iv_arrow_product_unit'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderUnit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unit = null;
    target.slide_reject = null;
    target.rl_product_unit_manage = null;
    target.iv_arrow_product_unit = null;
  }
}
