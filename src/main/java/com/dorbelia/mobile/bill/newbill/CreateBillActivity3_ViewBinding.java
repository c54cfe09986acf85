/*
 * Connects CreateBillActivity3 to its layout: each annotated field is filled with the required
 * view found in source. The left tab, right tab and back image get debouncing click listeners that
 * call onViewClick. The clickable views are also kept in private fields, so unbind can detach
 * their listeners after clearing the activity's view fields.
 */
package com.dorbelia.mobile.bill.newbill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.CustomViewPager;

public class CreateBillActivity3_ViewBinding implements Unbinder {
  private CreateBillActivity3 target;

  private View view7939;
  private View view8432;
  private View view7386;

  public CreateBillActivity3_ViewBinding(final CreateBillActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout without one of these views fails at bind time.
    target.ll_fragment_containner = Utils.findRequiredViewAsType(source, R.id.ll_fragment_containner, "field 'll_fragment_containner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'onViewClick'");
    target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    view7939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'onViewClick'");
    target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    view8432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
    target.tv_middle_button = Utils.findRequiredViewAsType(source, R.id.tv_middle_button, "field 'tv_middle_button'", TextView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_back_img, "method 'onViewClick'");
    view7386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateBillActivity3 target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fragment_containner = null;
    target.tv_left_button = null;
    target.tv_right_button = null;
    target.ll_buttons = null;
    target.tv_middle_button = null;
    target.vPager = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    view7939.setOnClickListener(null);
    view7939 = null;
    view8432.setOnClickListener(null);
    view8432 = null;
    view7386.setOnClickListener(null);
    view7386 = null;
  }
}
