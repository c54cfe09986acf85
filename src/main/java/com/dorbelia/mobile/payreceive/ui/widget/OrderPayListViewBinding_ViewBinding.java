// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.payreceive.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the views of an OrderPayListViewBinding by id in a source view and stores them in the
 * target's fields. Clicks on the back area and on the submit area both go to target.onClick, which
 * tells them apart by the view it receives. unbind undoes all of this. The constructor must finish
 * before the target reads these fields, and unbind can succeed only once.
 */
public class OrderPayListViewBinding_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what makes a second unbind
   * throw.
   */
  private OrderPayListViewBinding target;

  /**
   * Keeps the back view that was given a click listener, so unbind can still detach the listener
   * after the target's field has been nulled.
   */
  private View view7f091066;

  /**
   * Keeps the submit view for the same reason, so its listener can be detached in unbind.
   */
  private View view7f090a64;

  @UiThread
  public OrderPayListViewBinding_ViewBinding(final OrderPayListViewBinding target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first so one instance can be cast into the field, kept for unbind
    // and given the listener; a missing id fails here, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'title_back_img' and method 'onClick'");
    target.title_back_img = Utils.castView(view, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    view7f091066 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks that come in quick
    // succession, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest are plain lookups with no listener; each id must exist in source and the view must
    // be of the given class, or the lookup throws.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    target.tv_delivery_amt = Utils.findRequiredViewAsType(source, R.id.tv_delivery_amt, "field 'tv_delivery_amt'", TextView.class);
    target.tv_list_header = Utils.findRequiredViewAsType(source, R.id.tv_list_header, "field 'tv_list_header'", DateView.class);
    target.tv_order_amt = Utils.findRequiredViewAsType(source, R.id.tv_order_amt, "field 'tv_order_amt'", TextView.class);
    target.tv_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
    target.tv_unpay_amt = Utils.findRequiredViewAsType(source, R.id.tv_unpay_amt, "field 'tv_unpay_amt'", ThousandsTextView.class);
    target.top_bottom_btn0 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn0, "field 'top_bottom_btn0'", TextView.class);
    target.top_bottom_btn1 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn1, "field 'top_bottom_btn1'", TextView.class);
    target.top_bottom_btn2 = Utils.findRequiredViewAsType(source, R.id.top_bottom_btn2, "field 'top_bottom_btn2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
    target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
    view7f090a64 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    target.fl_list = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'fl_list'", FrameLayout.class);
    // top_bottom_view is stored as a plain View, so no class is checked for it.
    target.top_bottom_view = Utils.findRequiredView(source, R.id.top_bottom_view, "field 'top_bottom_view'");
    target.ll_list_header = Utils.findRequiredViewAsType(source, R.id.ll_list_header, "field 'll_list_header'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayListViewBinding target = this.target;
    // A second unbind throws here, before the listener fields, already null, would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the target must not use any of these fields until it is bound again.
    target.title_back_img = null;
    target.title_txt = null;
    target.tv_delivery_amt = null;
    target.tv_list_header = null;
    target.tv_order_amt = null;
    target.tv_pay_amt = null;
    target.tv_unpay_amt = null;
    target.top_bottom_btn0 = null;
    target.top_bottom_btn1 = null;
    target.top_bottom_btn2 = null;
    target.ll_submit = null;
    target.iv_submit = null;
    target.swipeRefresh = null;
    target.lv_data = null;
    target.fl_list = null;
    target.top_bottom_view = null;
    target.ll_list_header = null;
    target.rl_no_data = null;

    // Removing the listeners breaks the link from the views back to the target through the
    // anonymous listener classes.
    view7f091066.setOnClickListener(null);
    view7f091066 = null;
    view7f090a64.setOnClickListener(null);
    view7f090a64 = null;
  }
}
