/*
 * Binds the warehouse row holder: the constructor finds the warehouse name text and arrow icon in
 * source, and unbind nulls them so the holder stops pointing at the row's views.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderWareHouse_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; unbind throws if it finds it already null.
   */
  private ProductDetailTopAdapter.ViewHolderWareHouse target;

  public ProductDetailTopAdapter$ViewHolderWareHouse_ViewBinding(
      ProductDetailTopAdapter.ViewHolderWareHouse target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is not a TextView.
    target.tv_product_warehouse = Utils.findRequiredViewAsType(source, R.id.tv_product_warehouse, "field 'tv_product_warehouse'", TextView.class);
    target.iv_arrow_product_warehouse = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_warehouse, "field 'iv_arrow_product_warehouse'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderWareHouse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_warehouse = null;
    target.iv_arrow_product_warehouse = null;
  }
}
