/*
 * Connects PadCostTypeDialog to its layout. It fills the title, two button fields and both edit
 * fields by id, and sends clicks from the close and sure buttons to onClick through listeners that
 * ignore rapid repeats. unbind clears every bound field and both listeners, and throws if it is
 * called a second time.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;

public class PadCostTypeDialog_ViewBinding implements Unbinder {
  private PadCostTypeDialog target;

  private View viewClose;

  private View viewSure;

  public PadCostTypeDialog_ViewBinding(final PadCostTypeDialog target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    // The same lookup fills the button field and is then kept in viewClose, so unbind can remove
    // its listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    // The cast fails with an exception if the view with this id is not an AppCompatButton.
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Edit fields are bound last and carry no click handling.
    target.edtType = Utils.findRequiredViewAsType(source, R.id.edt_type, "field 'edtType'", ProdFourDecemberEditTextCompat.class);
    target.edtAmt = Utils.findRequiredViewAsType(source, R.id.edt_amt, "field 'edtAmt'", ProdFourDecemberEditTextCompat.class);
  }

  @Override
  public void unbind() {
    PadCostTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call reaches the exception check.
    this.target = null;

    target.txvTitle = null;
    target.btnClose = null;
    target.btnSure = null;
    target.edtType = null;
    target.edtAmt = null;

    // Removing the listeners stops the views from keeping the dialog reachable.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
