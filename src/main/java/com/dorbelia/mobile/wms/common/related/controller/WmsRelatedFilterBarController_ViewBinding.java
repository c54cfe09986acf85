// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms.common.related.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WmsRelatedFilterBarController_ViewBinding implements Unbinder {
  private WmsRelatedFilterBarController target;

  private View view7f090130;

  @UiThread
  public WmsRelatedFilterBarController_ViewBinding(final WmsRelatedFilterBarController target,
      View source) {
    this.target = target;

    View view;
    // Only a click method is bound, no field: the controller holds no reference to the filter
    // button, and this binding's own field is what unbind uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'onClick'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target has no fields to null here, so the field is checked and cleared directly; a
    // second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops its captured reference to the controller.
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
  }
}
