// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import com.zalvania.base.view.SlideSwitch;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ProductSpecColorActivity's own views on top of those bound by
 * BaseProductSpecColorActivity_ViewBinding.
 */
public class ProductSpecColorActivity_ViewBinding extends BaseProductSpecColorActivity_ViewBinding {
  private ProductSpecColorActivity target;

  @UiThread
  public ProductSpecColorActivity_ViewBinding(ProductSpecColorActivity target) {
    // Without a given view, ids are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSpecColorActivity_ViewBinding(ProductSpecColorActivity target, View source) {
    // The base binding fills its fields before this class fills its own.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the message, when the id is
    // missing or the view is of another type.
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    target.speTypeSwitch = Utils.findRequiredViewAsType(source, R.id.slide_switch, "field 'speTypeSwitch'", SlideSwitch.class);
    target.switchTitleView = Utils.findRequiredViewAsType(source, R.id.tv_switch_title, "field 'switchTitleView'", TextView.class);
    // ownerSwitchContainer is kept as a plain View, so no cast is needed.
    target.ownerSwitchContainer = Utils.findRequiredView(source, R.id.ll_owner_container, "field 'ownerSwitchContainer'");
  }

  @Override
  public void unbind() {
    ProductSpecColorActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_submit = null;
    target.ll_submit = null;
    target.speTypeSwitch = null;
    target.switchTitleView = null;
    target.ownerSwitchContainer = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
