/*
 * Binds the vendor SKU row holder: its SKU text and arrow icon are found in source by id and
 * stored in the holder, and unbind clears both.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderVendorSku_ViewBinding implements Unbinder {
  /**
   * Acts as the bound or unbound marker; unbind nulls it before clearing the holder's fields.
   */
  private ProductDetailTopAdapter.ViewHolderVendorSku target;

  public ProductDetailTopAdapter$ViewHolderVendorSku_ViewBinding(
      ProductDetailTopAdapter.ViewHolderVendorSku target, View source) {
    this.target = target;

    // The lookup throws on a missing id or wrong view type instead of returning null.
    target.tv_product_vendor_sku = Utils.findRequiredViewAsType(source, R.id.tv_product_vendor_sku, "field 'tv_product_vendor_sku'", TextView.class);
    target.iv_arrow_product_vendor_sku = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_vendor_sku, "field 'iv_arrow_product_vendor_sku'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderVendorSku target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_vendor_sku = null;
    target.iv_arrow_product_vendor_sku = null;
  }
}
