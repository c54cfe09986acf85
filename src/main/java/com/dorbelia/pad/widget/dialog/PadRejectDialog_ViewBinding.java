/*
 * Binds the reject dialog's title, both buttons and the message field from a source view, and
 * sends clicks on the two buttons to the dialog's onClick. The button views are kept so that
 * unbind can remove their listeners and clear every bound field.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadRejectDialog_ViewBinding implements Unbinder {
  private PadRejectDialog target;

  private View view2131296550;

  private View view2131296598;

  public PadRejectDialog_ViewBinding(PadRejectDialog target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    // The close button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    view2131296550 = view;
    // The debouncing listener drops a click that comes too soon after one already handled, so a
    // quick double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The message field is bound after the buttons, and no listener is attached to it.
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    PadRejectDialog target = this.target;
    // Unbinding twice throws, because target is cleared on the first pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.btnClose = null;
    target.btnSure = null;
    target.edtMessage = null;

    // Listeners are removed so the buttons no longer call into the cleared dialog.
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
