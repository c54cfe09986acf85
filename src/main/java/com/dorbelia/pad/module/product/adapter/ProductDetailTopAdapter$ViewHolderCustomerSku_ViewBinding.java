/*
 * Binds the customer SKU row holder: the text view listing SKUs and its arrow icon are looked up
 * in source by id and cast to their types, and unbind releases both references.
 */
package com.dorbelia.pad.module.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class ProductDetailTopAdapter$ViewHolderCustomerSku_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private ProductDetailTopAdapter.ViewHolderCustomerSku target;

  public ProductDetailTopAdapter$ViewHolderCustomerSku_ViewBinding(
      ProductDetailTopAdapter.ViewHolderCustomerSku target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw rather than leave the field null.
    target.tv_product_customer_sku = Utils.findRequiredViewAsType(source, R.id.tv_product_customer_sku, "field 'tv_product_customer_sku'", TextView.class);
    target.iv_arrow_product_customer_sku = Utils.findRequiredViewAsType(source, R.id.iv_arrow_product_customer_sku, "field 'iv_arrow_product_customer_sku'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductDetailTopAdapter.ViewHolderCustomerSku target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_product_customer_sku = null;
    target.iv_arrow_product_customer_sku = null;
  }
}
