/*
 * Connects a category row holder to its layout: the constructor finds the category text and arrow
 * icon in source and stores them in the holder's fields, and unbind clears them again.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderClassify_ViewBinding implements Unbinder {
  /**
   * Holder to fill; unbind sets it to null, which also marks this binding as used up.
   */
  private ProductDetailTopAdapter.ViewHolderClassify target;

  public ProductDetailTopAdapter$ViewHolderClassify_ViewBinding(
      ProductDetailTopAdapter.ViewHolderClassify target, View source) {
    this.target = target;

    // Fails with an exception if source lacks the id or the view has another type.
    target.tv_product_classify = Utils.findRequiredViewAsType(source, R.id.tv_product_classify, "field 'tv_product_classify'", TextView.class);
    target.iv_arrow_product_classify = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_classify, "field 'iv_arrow_product_classify'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderClassify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_classify = null;
    target.iv_arrow_product_classify = null;
  }
}
