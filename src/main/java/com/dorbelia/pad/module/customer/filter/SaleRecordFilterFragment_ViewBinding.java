/*
 * Binds the fragment's slideSelectView field to the view with that id in the inflated layout, and
 * sets the field back to null on unbind.
 */
package com.dorbelia.pad.module.customer.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.slideview.SlideSelectView;

public class SaleRecordFilterFragment_ViewBinding implements Unbinder {
  private SaleRecordFilterFragment target;

  @UiThread
  public SaleRecordFilterFragment_ViewBinding(SaleRecordFilterFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id or the view is not a SlideSelectView.
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_select_view, "field 'slideSelectView'", SlideSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecordFilterFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideSelectView = null;
  }
}
