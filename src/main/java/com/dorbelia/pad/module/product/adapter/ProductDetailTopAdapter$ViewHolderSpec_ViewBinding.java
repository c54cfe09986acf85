/*
 * Binds the spec row holder to its layout by finding the spec text and arrow icon in source, and
 * lets unbind drop those references and the holder itself.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderSpec_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a second unbind is recognised.
   */
  private ProductDetailTopAdapter.ViewHolderSpec target;

  public ProductDetailTopAdapter$ViewHolderSpec_ViewBinding(ProductDetailTopAdapter.ViewHolderSpec target,
      View source) {
    this.target = target;

    // Required lookups: a missing or mistyped view throws when the holder is built.
    target.tv_product_specification_type = Utils.findRequiredViewAsType(source, R.id.tv_product_specification_type, "field 'tv_product_specification_type'", TextView.class);
    target.iv_arrow_product_specification_type = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_specification_type, "field 'iv_arrow_product_specification_type'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderSpec target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_specification_type = null;
    target.iv_arrow_product_specification_type = null;
  }
}
