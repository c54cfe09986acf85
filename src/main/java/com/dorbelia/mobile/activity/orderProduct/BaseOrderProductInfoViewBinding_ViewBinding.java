/*
 * Adds two click bindings on top of the base order product binding: tv_continue_add and ll_chart
 * both forward to the target's onOrderProductActivityViewClicked. The base constructor runs first
 * and fills the shared fields; unbind removes this class's listeners and then lets the base clear
 * its own state.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class BaseOrderProductInfoViewBinding_ViewBinding extends BaseOrderProductViewBinding_ViewBinding {

  private BaseOrderProductInfoViewBinding target;

  private View view7860;

  private View view8047;

  public BaseOrderProductInfoViewBinding_ViewBinding(final BaseOrderProductInfoViewBinding target, View source) {
    // Runs first so every field and listener of the base binding exists before these extra clicks
    // are wired.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue_add, "method 'onOrderProductActivityViewClicked'");
    view7860 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderProductActivityViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chart, "method 'onOrderProductActivityViewClicked'");
    view8047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderProductActivityViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of silently touching cleared views.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous class's captured reference to the target.
    view7860.setOnClickListener(null);
    view7860 = null;
    view8047.setOnClickListener(null);
    view8047 = null;

    super.unbind();
  }
}
