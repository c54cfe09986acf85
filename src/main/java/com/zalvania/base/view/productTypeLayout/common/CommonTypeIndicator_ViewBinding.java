/*
 * Assigns CommonTypeIndicator's container and bottom-line fields from the inflated view, and
 * clears them again on unbind.
 */
package com.zalvania.base.view.productTypeLayout.common;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class CommonTypeIndicator_ViewBinding implements Unbinder {
  private CommonTypeIndicator target;

  public CommonTypeIndicator_ViewBinding(CommonTypeIndicator target, View source) {
    this.target = target;

    // The required-view lookups throw if an id is missing from the inflated layout, so the layout
    // must define both views.
    target.llProductTypeContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_type_container, "field 'llProductTypeContainer'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.procuct_indicator_bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    CommonTypeIndicator target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProductTypeContainer = null;
    target.bottomLine = null;
  }
}
