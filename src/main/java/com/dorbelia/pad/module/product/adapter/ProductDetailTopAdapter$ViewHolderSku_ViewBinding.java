/*
 * Binds the single SKU input of the SKU row: the constructor stores the ProdRemarkEditTextCompat
 * found in source, and unbind clears it.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.ProdRemarkEditTextCompat;

public class ProductDetailTopAdapter$ViewHolderSku_ViewBinding implements Unbinder {
  private ProductDetailTopAdapter.ViewHolderSku target;

  public ProductDetailTopAdapter$ViewHolderSku_ViewBinding(ProductDetailTopAdapter.ViewHolderSku target,
      View source) {
    this.target = target;

    // Throws if the view under this id is not a ProdRemarkEditTextCompat.
    target.et_product_suk = Utils.findRequiredViewAsType(source, R.id.et_product_suk, "field 'et_product_suk'", ProdRemarkEditTextCompat.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderSku target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_product_suk = null;
  }
}
