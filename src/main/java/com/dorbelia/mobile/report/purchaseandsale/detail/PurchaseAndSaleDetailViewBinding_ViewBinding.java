/*
 * Connects the detail delegate's four view fields to views in source and wires the back image to
 * the delegate's onClick through a debounced listener. unbind clears the fields, removes that
 * listener and drops the view reference; a second call throws.
 */
package com.dorbelia.mobile.report.purchaseandsale.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;

public class PurchaseAndSaleDetailViewBinding_ViewBinding implements Unbinder {
  private PurchaseAndSaleDetailViewBinding target;

  /**
   * The back image is kept here so that unbind can remove the click listener it set.
   */
  private View view7386;

  public PurchaseAndSaleDetailViewBinding_ViewBinding(PurchaseAndSaleDetailViewBinding target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type.
    target.srv_list_container = Utils.findRequiredViewAsType(source, R.id.srv_list_container, "field 'srv_list_container'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
    view7386 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseAndSaleDetailViewBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_list_container = null;
    target.lv_data = null;
    target.rl_no_data = null;
    target.title_txt = null;

    // The listener is removed before the reference is dropped, so the view no longer holds on to
    // the delegate.
    view7386.setOnClickListener(null);
    view7386 = null;
  }
}
