package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProductSkuAdapter.ContentViewHolder's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductSkuAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductSkuAdapter.ContentViewHolder target;

  public ProductSkuAdapter$ContentViewHolder_ViewBinding(final ProductSkuAdapter.ContentViewHolder target, View source) {
    this.target = target;
    View view;
    target.tvSku = butterknife.internal.Utils.findRequiredViewAsType(source, com.dorbelia.biz.product.R.id.tv_sku, "field 'tvSku'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductSkuAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvSku = null;
  }
}
