/*
 * Connects SelectLogisticsCouponPopWin to its layout. It finds the coupon ListView and attaches
 * debounced click listeners to the close and save views, both routed to onLogisticsGoodsInfoClick,
 * which branches on the view id. unbind may run once; it clears the list field and removes both
 * listeners.
 */
package com.zalvania.logistics.view;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class SelectLogisticsCouponPopWin_ViewBinding implements Unbinder {
  private SelectLogisticsCouponPopWin target;

  /**
   * Kept only so that unbind can detach the listeners; the popup has no fields for these views.
   */
  private View closeView;

  private View saveView;

  public SelectLogisticsCouponPopWin_ViewBinding(final SelectLogisticsCouponPopWin target,
      View source) {
    this.target = target;

    View view;
    target.lv_logistics_coupon_list = Utils.findRequiredViewAsType(source, R.id.lv_logistics_coupon_list, "field 'lv_logistics_coupon_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onLogisticsGoodsInfoClick'");
    closeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on save confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onLogisticsGoodsInfoClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogisticsGoodsInfoClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLogisticsCouponPopWin target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_logistics_coupon_list = null;

    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
