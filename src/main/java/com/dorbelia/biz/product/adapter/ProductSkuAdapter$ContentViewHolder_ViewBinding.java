// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the row's SKU text view into a ContentViewHolder and releases it again through unbind.
 */
public class ProductSkuAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductSkuAdapter.ContentViewHolder target;

  @UiThread
  public ProductSkuAdapter$ContentViewHolder_ViewBinding(ProductSkuAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming field 'tvSku' when the row layout has no view with this id or
    // that view is not a TextView, so a layout change shows up at bind time.
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSkuAdapter.ContentViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null before clearing the
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSku = null;
  }
}
