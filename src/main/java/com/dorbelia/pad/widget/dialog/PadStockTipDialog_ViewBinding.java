/*
 * Binds the tip popup's two text views to their layout ids, failing if either is missing or has
 * the wrong type. unbind clears both fields, and a second call throws.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadStockTipDialog_ViewBinding implements Unbinder {
  private PadStockTipDialog target;

  public PadStockTipDialog_ViewBinding(PadStockTipDialog target, View source) {
    this.target = target;

    target.txvPositiveContent = Utils.findRequiredViewAsType(source, R.id.txv_positive_content, "field 'txvPositiveContent'", AppCompatTextView.class);
    target.txvNegativeContent = Utils.findRequiredViewAsType(source, R.id.txv_negative_content, "field 'txvNegativeContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PadStockTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txvPositiveContent = null;
    target.txvNegativeContent = null;
  }
}
