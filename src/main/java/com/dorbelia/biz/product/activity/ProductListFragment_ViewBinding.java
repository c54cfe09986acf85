/*
 * Binds the fragment's empty-data image field to its view when constructed and clears it on
 * unbind, after the base binding handles the inherited list views.
 */
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dorbelia.biz.product.R;
import com.zalvania.base.fragment.BaseNormalRefreshRecycleListFragment_ViewBinding;

public class ProductListFragment_ViewBinding extends BaseNormalRefreshRecycleListFragment_ViewBinding {
  private ProductListFragment target;

  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;

    super.unbind();
  }
}
