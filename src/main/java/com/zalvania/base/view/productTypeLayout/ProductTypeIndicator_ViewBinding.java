/*
 * ButterKnife binding: the constructor writes the indicator's bottom line and type container into
 * the target's fields, and unbind nulls them again.
 */
package com.zalvania.base.view.productTypeLayout;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;

/**
 * Binds the indicator's level container and bottom line.
 */
public class ProductTypeIndicator_ViewBinding implements Unbinder {
  private ProductTypeIndicator target;

  public ProductTypeIndicator_ViewBinding(ProductTypeIndicator target, View source) {
    this.target = target;
    // findRequiredView throws when the id is missing from source, so a layout without these views
    // fails at bind time rather than later.
    target.bottomLine = Utils.findRequiredView(source, R.id.procuct_indicator_bottom_line, "field 'bottomLine'");
    target.llProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_type_container, "field 'llProductTypeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductTypeIndicator target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bottomLine = null;
    target.llProductTypeContainer = null;
  }
}
