/*
 * Connects SelectBillModeDialog's annotated fields and click handler to the views under a given
 * root. The constructor looks up the two rows and two checkboxes by id and routes the cancel and
 * confirm buttons to the dialog's onClick, and unbind reverses all of this.
 */
package com.zalvania.logistics.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.logistics.R;

public class SelectBillModeDialog_ViewBinding implements Unbinder {
  private SelectBillModeDialog target;

  /**
   * Kept so unbind can still detach the click listener from these views.
   */
  private View cancelView;

  private View sureView;

  public SelectBillModeDialog_ViewBinding(final SelectBillModeDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is absent or the view has
    // another type.
    target.layFast = Utils.findRequiredViewAsType(source, R.id.lay_dialog_select_bill_mode_item_fast, "field 'layFast'", LinearLayout.class);
    target.chkFast = Utils.findRequiredViewAsType(source, R.id.chk_dialog_select_bill_mode_item_fast, "field 'chkFast'", AppCompatCheckBox.class);
    target.layRoutine = Utils.findRequiredViewAsType(source, R.id.lay_dialog_select_bill_mode_item_routine, "field 'layRoutine'", LinearLayout.class);
    target.chkRoutine = Utils.findRequiredViewAsType(source, R.id.chk_dialog_select_bill_mode_item_routine, "field 'chkRoutine'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.dialog_select_bill_mode_cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener ignores further clicks until the main thread next processes its
    // queue, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_bill_mode_sure, "method 'onClick'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectBillModeDialog target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layFast = null;
    target.chkFast = null;
    target.layRoutine = null;
    target.chkRoutine = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
