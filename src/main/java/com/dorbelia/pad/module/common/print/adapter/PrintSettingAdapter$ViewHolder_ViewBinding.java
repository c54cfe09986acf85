/*
 * Looks up the print option text view in a row view by its id, stores it in the holder, and clears
 * it again on unbind.
 */
package com.dorbelia.pad.module.common.print.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PrintSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintSettingAdapter.ViewHolder target;

  public PrintSettingAdapter$ViewHolder_ViewBinding(PrintSettingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_print_option = Utils.findRequiredViewAsType(source, R.id.tv_print_option, "field 'tv_print_option'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintSettingAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_print_option = null;
  }
}
