package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.dorbelia.biz.product.R;

/**
 * Binds ProductUnifiedSpecColorActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductUnifiedSpecColorActivity_ViewBinding extends BaseProductSpecColorActivity_ViewBinding {
  private ProductUnifiedSpecColorActivity target;

  public ProductUnifiedSpecColorActivity_ViewBinding(final ProductUnifiedSpecColorActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.ll_print = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
    target.iv_print = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProductUnifiedSpecColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ll_print = null;
    target.iv_print = null;
    super.unbind();
  }
}
