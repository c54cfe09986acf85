/*
 * Fills CustomerFragment's toolbar field from the inflated view and clears it again on unbind, so
 * the fragment never keeps the view after unbinding.
 */
package com.dorbelia.pad.module.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    // The lookup is required: it fails unless the view exists and is a BaseToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131300466, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
