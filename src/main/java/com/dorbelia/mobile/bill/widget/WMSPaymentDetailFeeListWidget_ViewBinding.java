// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.widget;

import com.dorbelia.mobile.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zalvania.base.widget.view.EasySlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the fee list widget's six views; with no listeners, unbind only has to null the fields.
 */
public class WMSPaymentDetailFeeListWidget_ViewBinding implements Unbinder {
  private WMSPaymentDetailFeeListWidget target;

  @UiThread
  public WMSPaymentDetailFeeListWidget_ViewBinding(WMSPaymentDetailFeeListWidget target) {
    // The one-argument form searches the widget itself, so the widget's own view tree must already
    // hold every id below, or the lookups throw.
    this(target, target);
  }

  @UiThread
  public WMSPaymentDetailFeeListWidget_ViewBinding(WMSPaymentDetailFeeListWidget target,
      View source) {
    this.target = target;

    // ll_container is kept as a plain View with no type check; the other lookups cast and throw
    // when the type differs.
    target.ll_container = Utils.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    // The id must point to an EasySlidingTabLayout or a subclass of it.
    target.id_easy_slide_tab = Utils.findRequiredViewAsType(source, R.id.id_easy_slide_tab, "field 'id_easy_slide_tab'", EasySlidingTabLayout.class);
    target.tv_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_total_pay = Utils.findRequiredViewAsType(source, R.id.tv_total_pay, "field 'tv_total_pay'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WMSPaymentDetailFeeListWidget target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_container = null;
    target.id_easy_slide_tab = null;
    target.tv_pay_amt = null;
    target.tv_order_number = null;
    target.tv_total_pay = null;
    target.tv_remark = null;
  }
}
