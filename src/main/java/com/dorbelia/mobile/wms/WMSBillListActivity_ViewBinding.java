// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.wms;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WMSBillListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind, so unbind can run once; a second
   * call throws IllegalStateException.
   */
  private WMSBillListActivity target;

  /**
   * Keeps the left-button view so unbind can remove its listener after tv_left_button on the
   * activity is already null; the next field does the same for the right button.
   */
  private View view7f090df5;

  private View view7f090fb2;

  @UiThread
  public WMSBillListActivity_ViewBinding(WMSBillListActivity target) {
    // Binds against the window's decor view, which includes the drawer and its content, so every
    // id below must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WMSBillListActivity_ViewBinding(final WMSBillListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups run in order; the first missing or mistyped id throws IllegalStateException
    // and leaves the later fields unset.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    // The description names both the field and onListClick so the error text says what needed the
    // view; the view is then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'onListClick'");
    target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
    view7f090df5 = view;
    // Both buttons share onListClick and pass the clicked view as its argument; the debouncing
    // base drops a repeat tap that arrives before its reset runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'onListClick'");
    target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
    view7f090fb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListClick(p0);
      }
    });
    // Field and id names differ here: slideTitleView is bound from title_view, and slideSelectView
    // below from switch_view.
    target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'slideTitleView'", SlideTitleView.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'slideSelectView'", SlideSelectView.class);
    target.iv_income_expense_more = Utils.findRequiredViewAsType(source, R.id.iv_income_expense_more, "field 'iv_income_expense_more'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    target.pay_layout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'pay_layout'", RelativeLayout.class);
    target.wms_bill_check = Utils.findRequiredViewAsType(source, R.id.wms_bill_check, "field 'wms_bill_check'", CheckBox.class);
    target.wms_bill_selected_count = Utils.findRequiredViewAsType(source, R.id.wms_bill_selected_count, "field 'wms_bill_selected_count'", TextView.class);
    target.wms_bill_pay = Utils.findRequiredViewAsType(source, R.id.wms_bill_pay, "field 'wms_bill_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMSBillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the 14 view fields, then clears both listeners, whose anonymous classes keep the
    // activity reachable through the captured constructor argument.
    target.drawer = null;
    target.left = null;
    target.tv_left_button = null;
    target.tv_right_button = null;
    target.slideTitleView = null;
    target.vPager = null;
    target.slideSelectView = null;
    target.iv_income_expense_more = null;
    target.ll_view = null;
    target.title_back_img = null;
    target.pay_layout = null;
    target.wms_bill_check = null;
    target.wms_bill_selected_count = null;
    target.wms_bill_pay = null;

    view7f090df5.setOnClickListener(null);
    view7f090df5 = null;
    view7f090fb2.setOnClickListener(null);
    view7f090fb2 = null;
  }
}
