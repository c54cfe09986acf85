package com.dorbelia.biz.product.activity;

import android.view.View;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import butterknife.Unbinder;

/**
 * Binds ProductClassifyActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductClassifyActivity_ViewBinding implements Unbinder {
  private ProductClassifyActivity target;

  public ProductClassifyActivity_ViewBinding(final ProductClassifyActivity target, View source) {
    this.target = target;
    View view;
    target.productTypeIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.productTypeIndicator, "field 'productTypeIndicator'", ProductTypeIndicator.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    ProductClassifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.productTypeIndicator = null;
    target.toolbar = null;
  }
}
