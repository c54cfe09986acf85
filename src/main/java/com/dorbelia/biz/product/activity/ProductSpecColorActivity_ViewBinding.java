package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.SlideSwitch;

/**
 * Binds ProductSpecColorActivity's @BindView fields and @OnClick handlers by resource id, as ButterKnife's processor would.
 */
public class ProductSpecColorActivity_ViewBinding extends BaseProductSpecColorActivity_ViewBinding {
  private ProductSpecColorActivity target;

  public ProductSpecColorActivity_ViewBinding(final ProductSpecColorActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.iv_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.ll_submit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.speTypeSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.slide_switch, "field 'speTypeSwitch'", SlideSwitch.class);
    target.switchTitleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_switch_title, "field 'switchTitleView'", TextView.class);
    target.ownerSwitchContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_owner_container, "field 'ownerSwitchContainer'", View.class);
  }

  @Override
  public void unbind() {
    ProductSpecColorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.iv_submit = null;
    target.ll_submit = null;
    target.speTypeSwitch = null;
    target.switchTitleView = null;
    target.ownerSwitchContainer = null;
    super.unbind();
  }
}
