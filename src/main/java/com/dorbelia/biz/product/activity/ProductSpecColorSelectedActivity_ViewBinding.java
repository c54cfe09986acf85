package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dorbelia.biz.product.R;

/**
 * Binds ProductSpecColorSelectedActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductSpecColorSelectedActivity_ViewBinding extends BaseProductSpecColorActivity_ViewBinding {
  private ProductSpecColorSelectedActivity target;

  public ProductSpecColorSelectedActivity_ViewBinding(final ProductSpecColorSelectedActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.iv_print = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.ll_print = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductSpecColorSelectedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_print = null;
    target.ll_print = null;
    super.unbind();
  }
}
