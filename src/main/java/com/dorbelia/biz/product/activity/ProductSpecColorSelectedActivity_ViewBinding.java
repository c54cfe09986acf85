// Generated code from Butter Knife. Do not modify!
package com.dorbelia.biz.product.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import com.dorbelia.biz.product.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Adds the print button and its container to the bindings of
 * BaseProductSpecColorActivity_ViewBinding.
 */
public class ProductSpecColorSelectedActivity_ViewBinding extends BaseProductSpecColorActivity_ViewBinding {
  private ProductSpecColorSelectedActivity target;

  @UiThread
  public ProductSpecColorSelectedActivity_ViewBinding(ProductSpecColorSelectedActivity target) {
    // Without a given view, ids are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSpecColorSelectedActivity_ViewBinding(ProductSpecColorSelectedActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
    target.ll_print = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'll_print'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductSpecColorSelectedActivity target = this.target;
    // Throws when unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_print = null;
    target.ll_print = null;

    // This class's fields are cleared before the base ones.
    super.unbind();
  }
}
