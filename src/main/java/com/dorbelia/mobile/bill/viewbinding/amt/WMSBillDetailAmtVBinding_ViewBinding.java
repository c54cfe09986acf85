/*
 * Binds the ten view fields of WMSBillDetailAmtVBinding from a root view and clears them again in
 * unbind. The first five lookups are optional and leave a field null when its id is absent, while
 * the last five are required and throw, so the layout must contain at least the discount,
 * actual-amount and remark views.
 */
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WMSBillDetailAmtVBinding_ViewBinding implements Unbinder {
  private WMSBillDetailAmtVBinding target;

  public WMSBillDetailAmtVBinding_ViewBinding(WMSBillDetailAmtVBinding target, View source) {
    this.target = target;

    // An optional lookup assigns null instead of throwing when the id is missing, though a view
    // found with the wrong type still fails the cast.
    target.tv_bill_amt = Utils.findOptionalViewAsType(source, R.id.tv_bill_amt, "field 'tv_bill_amt'", TextView.class);
    target.tv_pay_amt = Utils.findOptionalViewAsType(source, R.id.tv_pay_amt, "field 'tv_pay_amt'", TextView.class);
    target.tv_unpay_amt = Utils.findOptionalViewAsType(source, R.id.tv_unpay_amt, "field 'tv_unpay_amt'", TextView.class);
    target.tv_pay_write_off = Utils.findOptionalViewAsType(source, R.id.tv_pay_write_off, "field 'tv_pay_write_off'", TextView.class);
    target.tv_outPay_amt = Utils.findOptionalViewAsType(source, R.id.tv_outPay_amt, "field 'tv_outPay_amt'", TextView.class);
    // From here on lookups are required, so any missing view aborts binding with an
    // IllegalStateException.
    target.tv_discount_money = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tv_discount_money'", TextView.class);
    target.rl_actual_amount = Utils.findRequiredViewAsType(source, R.id.rl_actual_amount, "field 'rl_actual_amount'", RelativeLayout.class);
    target.tv_actual_amount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tv_actual_amount'", TextView.class);
    target.rl_remarks = Utils.findRequiredViewAsType(source, R.id.rl_remarks, "field 'rl_remarks'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  /**
   * No listeners were set, so unbinding only nulls the target's fields; a second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    WMSBillDetailAmtVBinding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bill_amt = null;
    target.tv_pay_amt = null;
    target.tv_unpay_amt = null;
    target.tv_pay_write_off = null;
    target.tv_outPay_amt = null;
    target.tv_discount_money = null;
    target.rl_actual_amount = null;
    target.tv_actual_amount = null;
    target.rl_remarks = null;
    target.tv_remark = null;
  }
}
