/*
 * Connects a MessageDialog to its layout by looking up the title, message, sub-message and message
 * container views. The two buttons are stored as typed fields and given debounced click listeners
 * that call the dialog's onClick. unbind clears all six fields and removes both listeners. It
 * throws IllegalStateException when the binding was already cleared.
 */
package com.zalvania.base.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvania.base.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  /**
   * Raw button views kept so their listeners can be removed after the typed fields are nulled.
   */
  private View btnCloseView;

  private View btnSureView;

  public MessageDialog_ViewBinding(final MessageDialog target, View source) {
    this.target = target;

    View view;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    // The view is first found and then cast, so a missing id and a wrong type each give an error
    // naming btnClose.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    btnCloseView = view;
    // Debouncing is shared by all such listeners, so a double tap on one button, or taps on both
    // buttons in quick succession, reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layMessage = Utils.findRequiredViewAsType(source, R.id.lay_message, "field 'layMessage'", LinearLayout.class);
    target.txvMessage = Utils.findRequiredViewAsType(source, R.id.txv_message, "field 'txvMessage'", AppCompatTextView.class);
    target.txvSubMessage = Utils.findRequiredViewAsType(source, R.id.txv_subMessage, "field 'txvSubMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so any later call hits the guard.
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvTitle = null;
    target.btnClose = null;
    target.btnSure = null;
    target.layMessage = null;
    target.txvMessage = null;
    target.txvSubMessage = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
