/*
 * Connects the four view fields of CustomDigitAdapter.ViewHolder to the views with matching ids
 * inside a row, and clears them again on unbind. The constructor fails with an exception naming
 * the field if a required id is absent or has the wrong type.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CustomDigitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomDigitAdapter.ViewHolder viewHolder;

  public CustomDigitAdapter$ViewHolder_ViewBinding(CustomDigitAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    viewHolder.tv_digitType = Utils.findRequiredViewAsType(view, R.id.tv_digitType, "field 'tv_digitType'", TextView.class);
    viewHolder.tv_round = Utils.findRequiredViewAsType(view, R.id.tv_round, "field 'tv_round'", TextView.class);
    viewHolder.tv_digit = Utils.findRequiredViewAsType(view, R.id.tv_digit, "field 'tv_digit'", TextView.class);
    viewHolder.ll_round = Utils.findRequiredViewAsType(view, R.id.ll_round, "field 'll_round'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomDigitAdapter.ViewHolder viewHolder = this.viewHolder;
    // The holder reference doubles as the bound flag, so a second unbind throws instead of passing
    // silently.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tv_digitType = null;
    viewHolder.tv_round = null;
    viewHolder.tv_digit = null;
    viewHolder.ll_round = null;
  }
}
