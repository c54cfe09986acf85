/*
 * Fills TipDialog's txvTitle from the view with id txv_title under source and empties it on
 * unbind; the lookup throws at once when the view is missing or of another type.
 */
package com.zalvania.base.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.R;

/**
 * Binds the tip's text.
 */
public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  public TipDialog_ViewBinding(TipDialog target, View source) {
    this.target = target;
    target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.txvTitle = null;
  }
}
