/*
 * Unbinder paired with PadBillDetailPaymentTableViewBinding; its constructor requires a
 * LinearLayout with id pro_content in source, and unbind throws IllegalStateException when no
 * target reference is held.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadBillDetailPaymentTableViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailPaymentTableViewBinding binding;

  public PadBillDetailPaymentTableViewBinding_ViewBinding(PadBillDetailPaymentTableViewBinding target,
      View source) {
    Utils.findRequiredViewAsType(source, R.id.pro_content, "field 'pay_content'", LinearLayout.class);
    throw null;
  }

  @Override
  public void unbind() {
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    throw null;
  }
}
