/*
 * Binds the fee row's three paid-amount views from source by id, each required and cast to its
 * declared type; unbind clears the target reference and then nulls those fields.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadBillDetailFeeInfoViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailFeeInfoViewBinding binding;

  public PadBillDetailFeeInfoViewBinding_ViewBinding(PadBillDetailFeeInfoViewBinding target,
      View source) {
    this.binding = target;

    // findRequiredViewAsType throws at once if the id is not found or the view has another type.
    target.ll_has_pay_amt = Utils.findRequiredViewAsType(source, R.id.ll_has_pay_amt, "field 'll_has_pay_amt'", LinearLayout.class);
    target.tv_has_pay_amt_label = Utils.findRequiredViewAsType(source, R.id.tv_has_pay_amt_label, "field 'tv_has_pay_amt_label'", TextView.class);
    target.tv_has_pay_amt = Utils.findRequiredViewAsType(source, R.id.tv_has_pay_amt, "field 'tv_has_pay_amt'", TextView.class);
  }

  @Override
  public void unbind() {
    PadBillDetailFeeInfoViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes a second unbind throw IllegalStateException.
    this.binding = null;

    binding.ll_has_pay_amt = null;
    binding.tv_has_pay_amt_label = null;
    binding.tv_has_pay_amt = null;
  }
}
