/*
 * Binds an EnterBarcodeDialog to its layout. The barcode field is looked up and stored on the
 * dialog. The close and confirm buttons are kept only here and send debounced clicks to the
 * dialog's onClick. unbind nulls the field, detaches both listeners and throws if it runs a second
 * time.
 */
package com.zalvania.base.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class EnterBarcodeDialog_ViewBinding implements Unbinder {
  private EnterBarcodeDialog target;

  private View btnCloseView;

  private View btnSureView;

  public EnterBarcodeDialog_ViewBinding(final EnterBarcodeDialog target, View source) {
    this.target = target;

    View view;
    target.edtBarcode = Utils.findRequiredViewAsType(source, R.id.edt_dialog_enter_barcode, "field 'edtBarcode'", AppCompatEditText.class);
    // The close button has no field in the dialog; the view is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterBarcodeDialog target = this.target;
    // A second unbind fails here instead of touching already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtBarcode = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
