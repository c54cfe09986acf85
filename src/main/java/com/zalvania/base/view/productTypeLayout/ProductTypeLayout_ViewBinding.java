/*
 * ButterKnife binding that sets the target's lvProductType from the source view and clears it on
 * unbind.
 */
package com.zalvania.base.view.productTypeLayout;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;

/**
 * Binds the product type list.
 */
public class ProductTypeLayout_ViewBinding implements Unbinder {
  private ProductTypeLayout target;

  public ProductTypeLayout_ViewBinding(ProductTypeLayout target, View source) {
    this.target = target;
    // The view must exist and be a ListView, or binding fails at once.
    target.lvProductType = Utils.findRequiredViewAsType(source, R.id.lv_product_type, "field 'lvProductType'", ListView.class);
  }

  @Override
  public void unbind() {
    ProductTypeLayout target = this.target;
    // Unbinding twice throws because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.lvProductType = null;
  }
}
