// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.business.approval.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an AppDateRangeView and two ButtonArrowViews, and routes taps on btn_filter and btn_sort
 * to one onClick.
 */
public class ApprovalManagerHeaderController_ViewBinding implements Unbinder {
  private ApprovalManagerHeaderController target;

  private View view7f090130;

  private View view7f090120;

  @UiThread
  public ApprovalManagerHeaderController_ViewBinding(final ApprovalManagerHeaderController target,
      View source) {
    this.target = target;

    View view;
    // dateRangeView is bound only as a field; no listener is set on it here.
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
    // castView throws if btn_filter is not a ButtonArrowView, naming field 'btnFilter'.
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", ButtonArrowView.class);
    view7f090130 = view;
    // The debounce is shared by all debouncing listeners, so a tap on sort that arrives right
    // after one on filter, before that click has been dispatched, is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "field 'btnSort' and method 'onClick'");
    target.btnSort = Utils.castView(view, R.id.btn_sort, "field 'btnSort'", ButtonArrowView.class);
    view7f090120 = view;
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
    ApprovalManagerHeaderController target = this.target;
    // Throws if unbind is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateRangeView = null;
    target.btnFilter = null;
    target.btnSort = null;

    // Each listener captures the controller, so detaching it here releases that reference.
    view7f090130.setOnClickListener(null);
    view7f090130 = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
  }
}
