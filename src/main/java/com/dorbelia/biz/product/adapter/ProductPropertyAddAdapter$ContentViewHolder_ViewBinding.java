package com.dorbelia.biz.product.adapter;

import android.view.View;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import butterknife.Unbinder;

/**
 * Binds ProductPropertyAddAdapter.ContentViewHolder's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductPropertyAddAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ProductPropertyAddAdapter.ContentViewHolder target;

  public ProductPropertyAddAdapter$ContentViewHolder_ViewBinding(final ProductPropertyAddAdapter.ContentViewHolder target, View source) {
    this.target = target;
    View view;
    target.specColorNameView = butterknife.internal.Utils.findRequiredViewAsType(source, com.dorbelia.biz.product.R.id.specColorNameView, "field 'specColorNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductPropertyAddAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.specColorNameView = null;
  }
}
