/*
 * Binds nine views of a payment table item from source to the fields of
 * PadBillDetailPaymentTableItemViewBinding, each looked up by id as a required view of the
 * declared type. unbind drops the target reference and nulls all nine fields, and a second unbind
 * throws IllegalStateException.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.view.DateView;

public class PadBillDetailPaymentTableItemViewBinding_ViewBinding implements Unbinder {
  private PadBillDetailPaymentTableItemViewBinding binding;

  public PadBillDetailPaymentTableItemViewBinding_ViewBinding(PadBillDetailPaymentTableItemViewBinding target,
      View source) {
    this.binding = target;

    // An id that is not found, or a view of another type, raises an exception naming the field
    // from the description string.
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SwipeItemLayout.class);
    target.delete_menu = Utils.findRequiredViewAsType(source, R.id.delete_menu, "field 'delete_menu'", ImageView.class);
    target.delete_container = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'delete_container'", LinearLayout.class);
    target.pro_content = Utils.findRequiredViewAsType(source, R.id.pro_content, "field 'pro_content'", LinearLayout.class);
    // collectDate must be a DateView, and remark below must be an EditText, in the item layout.
    target.collectDate = Utils.findRequiredViewAsType(source, R.id.collectDate, "field 'collectDate'", DateView.class);
    target.collectAmt = Utils.findRequiredViewAsType(source, R.id.collectAmt, "field 'collectAmt'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.payWay, "field 'payWay'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.receiveNum = Utils.findRequiredViewAsType(source, R.id.receiveNum, "field 'receiveNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PadBillDetailPaymentTableItemViewBinding binding = this.binding;
    if (binding == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so the guard above catches repeated calls.
    this.binding = null;

    binding.swipe_layout = null;
    binding.delete_menu = null;
    binding.delete_container = null;
    binding.pro_content = null;
    binding.collectDate = null;
    binding.collectAmt = null;
    binding.payWay = null;
    binding.remark = null;
    binding.receiveNum = null;
  }
}
