/*
 * Connects the account dialog's layout to PadPayAccountDialog: the title and the three edit fields
 * are only looked up and cast, while the close and confirm buttons also get debounced click
 * listeners that call the dialog's onClick. unbind clears those fields and listeners and may run
 * once; a second call throws IllegalStateException.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationThousandsEdit;
import com.dorbelia.mobile.view.compat.ProdFourDecemberEditTextCompat;

public class PadPayAccountDialog_ViewBinding implements Unbinder {
  private PadPayAccountDialog target;

  /**
   * Kept only so unbind can detach the button listeners.
   */
  private View btnCloseView;

  private View btnSureView;

  public PadPayAccountDialog_ViewBinding(PadPayAccountDialog target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are found and cast in one call, and no view is kept for them
    // here.
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", ProdFourDecemberEditTextCompat.class);
    // Must be a CursorLocationThousandsEdit, the field that balanceWatcher edits; a view of
    // another class makes this call throw.
    target.edtBalance = Utils.findRequiredViewAsType(source, R.id.edt_balance, "field 'edtBalance'", CursorLocationThousandsEdit.class);
    target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", ProdFourDecemberEditTextCompat.class);
  }

  @Override
  public void unbind() {
    PadPayAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.btnClose = null;
    target.btnSure = null;
    target.edtAccount = null;
    target.edtBalance = null;
    target.edtRemark = null;

    // Only the two buttons had listeners, so only they are detached.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
