/*
 * Butter Knife binding for FundFilterFragment. The constructor finds the required slide select
 * view by id and assigns it to the fragment's field. unbind clears that field once and throws if
 * called again.
 */
package com.dorbelia.pad.module.customer.filter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.slideview.SlideSelectView;

public class FundFilterFragment_ViewBinding implements Unbinder {
  private FundFilterFragment target;

  public FundFilterFragment_ViewBinding(FundFilterFragment target, View source) {
    this.target = target;

    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.sv_fund_slide_select, "field 'slideSelectView'", SlideSelectView.class);
  }

  @Override
  public void unbind() {
    FundFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideSelectView = null;
  }
}
