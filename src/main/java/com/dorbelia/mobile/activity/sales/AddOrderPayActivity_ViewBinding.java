// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.sales;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddOrderPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set back to null by unbind so a second call is rejected.
   */
  private AddOrderPayActivity target;

  @UiThread
  public AddOrderPayActivity_ViewBinding(AddOrderPayActivity target) {
    // Looks views up from the window's decor view, which only holds them after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderPayActivity_ViewBinding(AddOrderPayActivity target, View source) {
    this.target = target;

    // Thirteen required lookups; a missing id or wrong view type throws IllegalStateException
    // naming the field, and the binding stops at that point.
    target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
    // Bound as a LinearLayout, so the view with title_back_img must be one; this binding attaches
    // no click listener to it.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
    // Both buttons are bound as TextViews only; no click listener is set on them here.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", TextView.class);
    target.orderAmt_text = Utils.findRequiredViewAsType(source, R.id.orderAmt_text, "field 'orderAmt_text'", TextView.class);
    target.payway_text = Utils.findRequiredViewAsType(source, R.id.payway_text, "field 'payway_text'", TextView.class);
    target.order_date_text = Utils.findRequiredViewAsType(source, R.id.order_date_text, "field 'order_date_text'", TextView.class);
    // The two rows are bound as RelativeLayouts; a different container type for either id throws.
    target.rl_order_date = Utils.findRequiredViewAsType(source, R.id.rl_order_date, "field 'rl_order_date'", RelativeLayout.class);
    target.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    // The only EditText in this binding; the other fields are TextViews, a LinearLayout and
    // RelativeLayouts.
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.tv_amt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tv_amt'", TextView.class);
    target.tv_orderDate = Utils.findRequiredViewAsType(source, R.id.tv_orderDate, "field 'tv_orderDate'", TextView.class);
    target.tv_payway = Utils.findRequiredViewAsType(source, R.id.tv_payway, "field 'tv_payway'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderPayActivity target = this.target;
    // A second unbind throws here because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the thirteen fields set in the constructor is nulled, so the activity keeps no view
    // references after unbind.
    target.title_txt = null;
    target.title_back_img = null;
    target.btn_submit = null;
    target.btn_delete = null;
    target.orderAmt_text = null;
    target.payway_text = null;
    target.order_date_text = null;
    target.rl_order_date = null;
    target.rl_pay_way = null;
    target.edit_remark = null;
    target.tv_amt = null;
    target.tv_orderDate = null;
    target.tv_payway = null;
  }
}
