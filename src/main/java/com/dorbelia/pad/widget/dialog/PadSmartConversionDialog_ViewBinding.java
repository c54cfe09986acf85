/*
 * Binds the six views the smart conversion popup uses into its fields: both buttons, the title,
 * the radio group, the checkbox and the terms text. No listeners are attached here, because the
 * popup sets its own in bindContent. unbind clears all six fields.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadSmartConversionDialog_ViewBinding implements Unbinder {
  private PadSmartConversionDialog target;

  public PadSmartConversionDialog_ViewBinding(PadSmartConversionDialog target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails while binding instead of
    // leaving a null field.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
    target.laySmartConversion = Utils.findRequiredViewAsType(source, R.id.lay_smart_conversion, "field 'laySmartConversion'", RadioGroup.class);
    target.chkChoose = Utils.findRequiredViewAsType(source, R.id.chk_choose, "field 'chkChoose'", AppCompatCheckBox.class);
    target.txvTerms = Utils.findRequiredViewAsType(source, R.id.txv_terms, "field 'txvTerms'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PadSmartConversionDialog target = this.target;
    // Throws on a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnSure = null;
    target.txvTitle = null;
    target.laySmartConversion = null;
    target.chkChoose = null;
    target.txvTerms = null;
  }
}
