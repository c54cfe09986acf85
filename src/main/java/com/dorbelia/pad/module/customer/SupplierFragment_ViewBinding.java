/*
 * Binds SupplierFragment's toolbar field to its view by id and releases it on unbind.
 */
package com.dorbelia.pad.module.customer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SupplierFragment_ViewBinding implements Unbinder {
  private SupplierFragment target;

  public SupplierFragment_ViewBinding(SupplierFragment target, View source) {
    this.target = target;

    // Fails at binding time if the view is missing or is not a BaseToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, 2131300466, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    SupplierFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
