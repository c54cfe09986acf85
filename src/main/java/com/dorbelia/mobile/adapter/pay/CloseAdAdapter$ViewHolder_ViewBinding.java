/*
 * Connects CloseAdAdapter.ViewHolder fields to the views of one row and clears them again. The
 * constructor looks up the three views by id, and Utils.findRequiredViewAsType fails when one is
 * missing. unbind nulls the fields and works only once.
 */
package com.dorbelia.mobile.adapter.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloseAdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloseAdAdapter.ViewHolder target;

  public CloseAdAdapter$ViewHolder_ViewBinding(CloseAdAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_moduleName = Utils.findRequiredViewAsType(source, R.id.tv_moduleName, "field 'tv_moduleName'", TextView.class);
    target.im_arrow = Utils.findRequiredViewAsType(source, R.id.im_arrow, "field 'im_arrow'", ImageView.class);
    target.radio_salutation = Utils.findRequiredViewAsType(source, R.id.radio_salutation, "field 'radio_salutation'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseAdAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_moduleName = null;
    target.im_arrow = null;
    target.radio_salutation = null;
  }
}
