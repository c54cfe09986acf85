/*
 * Connects BranchStoreActivity's annotated fields to views under a given root and sends clicks
 * from the back, submit and two tab views to its onClick. The constructor looks up each view by
 * id, failing if one is absent, and keeps the clickable ones so unbind can later remove their
 * listeners and clear every bound field.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;

public class BranchStoreActivity_ViewBinding implements Unbinder {
  private BranchStoreActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View backView;

  private View submitView;

  private View leftButtonView;

  private View rightButtonView;

  public BranchStoreActivity_ViewBinding(final BranchStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.title_back_img, "field 'll_back'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops taps that follow too closely, on top of the activity's own
    // throttler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'onClick'");
    target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'onClick'");
    target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_buttons and vPager are bound without click listeners.
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bill_list, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_bill_list, "field 'll_submit'", LinearLayout.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    BranchStoreActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_left_button = null;
    target.tv_right_button = null;
    target.ll_buttons = null;
    target.ll_submit = null;
    target.vPager = null;

    // Removing the listeners drops the views' references back to the activity held by each
    // listener.
    backView.setOnClickListener(null);
    backView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
