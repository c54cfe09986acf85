/*
 * Binds InOutStocksHeaderController's date range view and filter button to views found under the
 * source view, and routes filter button clicks to its onClick through a debouncing listener.
 * unbind clears the fields and the click listener. A second unbind throws IllegalStateException
 * because the target has already been set to null.
 */
package com.dorbelia.mobile.module.business.stock.cargo.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.dorbelia.mobile.widget.view.ButtonArrowView;

public class InOutStocksHeaderController_ViewBinding implements Unbinder {

  private InOutStocksHeaderController target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View btnFilterView;

  public InOutStocksHeaderController_ViewBinding(final InOutStocksHeaderController target, View source) {
    this.target = target;

    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
    View view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", ButtonArrowView.class);
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InOutStocksHeaderController target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.dateRangeView = null;
    target.btnFilter = null;

    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
