/*
 * Binds the color row holder: the constructor fetches the color text and arrow icon from source
 * into the holder, and unbind nulls them so the holder keeps no view references.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderColor_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes it the record of whether this binding is still live.
   */
  private ProductDetailTopAdapter.ViewHolderColor target;

  public ProductDetailTopAdapter$ViewHolderColor_ViewBinding(ProductDetailTopAdapter.ViewHolderColor target,
      View source) {
    this.target = target;

    target.tv_product_color = Utils.findRequiredViewAsType(source, R.id.tv_product_color, "field 'tv_product_color'", TextView.class);
    target.iv_arrow_product_color = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_color, "field 'iv_arrow_product_color'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderColor target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_color = null;
    target.iv_arrow_product_color = null;
  }
}
