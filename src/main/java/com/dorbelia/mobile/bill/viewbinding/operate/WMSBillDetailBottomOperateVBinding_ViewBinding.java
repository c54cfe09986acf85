/*
 * ButterKnife binding for WMSBillDetailBottomOperateVBinding: the constructor finds each required
 * view in source, assigns it to the target's field and, for the three action buttons, registers a
 * DebouncingOnClickListener that forwards to target.onViewClicked. The button views are also kept
 * in this object so unbind can detach their listeners after clearing the target's fields. unbind
 * works once: it nulls the target first, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.bill.viewbinding.operate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class WMSBillDetailBottomOperateVBinding_ViewBinding implements Unbinder {
  private WMSBillDetailBottomOperateVBinding target;

  /**
   * Kept only so unbind can remove the click listener; the target field alone is nulled before
   * that.
   */
  private View viewMarkException;

  private View viewUndoException;

  private View viewPayAccount;

  public WMSBillDetailBottomOperateVBinding_ViewBinding(final WMSBillDetailBottomOperateVBinding target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_mark_exception, "field 'tv_mark_exception' and method 'onViewClicked'");
    target.tv_mark_exception = Utils.castView(view, R.id.tv_mark_exception, "field 'tv_mark_exception'", TextView.class);
    viewMarkException = view;
    // ButterKnife's debouncing listener drops clicks that follow another too closely, on top of
    // the repeat-click and 800 ms checks inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_undo_exception, "field 'tv_undo_exception' and method 'onViewClicked'");
    target.tv_undo_exception = Utils.castView(view, R.id.tv_undo_exception, "field 'tv_undo_exception'", TextView.class);
    viewUndoException = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wms_pay_account, "field 'tv_wms_pay_account' and method 'onViewClicked'");
    target.tv_wms_pay_account = Utils.castView(view, R.id.tv_wms_pay_account, "field 'tv_wms_pay_account'", TextView.class);
    viewPayAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is only assigned to the field and gets no click listener, so nothing needs to
    // be kept for unbind.
    target.ll_wms_bill_bottom = Utils.findRequiredViewAsType(source, R.id.ll_wms_bill_bottom, "field 'll_wms_bill_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WMSBillDetailBottomOperateVBinding target = this.target;
    // A second unbind hits this check because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mark_exception = null;
    target.tv_undo_exception = null;
    target.tv_wms_pay_account = null;
    target.ll_wms_bill_bottom = null;

    viewMarkException.setOnClickListener(null);
    viewMarkException = null;
    viewUndoException.setOnClickListener(null);
    viewUndoException = null;
    viewPayAccount.setOnClickListener(null);
    viewPayAccount = null;
  }
}
