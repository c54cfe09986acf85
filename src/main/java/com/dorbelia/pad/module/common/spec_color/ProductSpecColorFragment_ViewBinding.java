/*
 * Binds the sync switch, its title text and the switch container onto ProductSpecColorFragment,
 * after the base binding has set the toolbar and spec list. unbind nulls these three fields and
 * then calls the base unbind to clear the rest. The container is bound with findRequiredView
 * because it is used as a plain View.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SlideSwitch;

public class ProductSpecColorFragment_ViewBinding extends BaseProductSpecColorFragment_ViewBinding {
  private ProductSpecColorFragment target;

  public ProductSpecColorFragment_ViewBinding(ProductSpecColorFragment target, View source) {
    super(target, source);
    this.target = target;

    target.speTypeSwitch = Utils.findRequiredViewAsType(source, R.id.sst_spe_type, "field 'speTypeSwitch'", SlideSwitch.class);
    target.switchTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'switchTitleView'", TextView.class);
    target.ownerSwitchContainer = Utils.findRequiredView(source, R.id.ll_for_show_algorithm, "field 'ownerSwitchContainer'");
  }

  @Override
  public void unbind() {
    ProductSpecColorFragment target = this.target;
    // A second unbind throws here before reaching the base binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speTypeSwitch = null;
    target.switchTitleView = null;
    target.ownerSwitchContainer = null;

    // The base unbind clears the toolbar and spec list, completing the release of every bound
    // field.
    super.unbind();
  }
}
