/*
 * Connects the three @BindView fields of ChooseCloudPrinterActivity to views found by id in the
 * given source, using Butterknife's findRequiredViewAsType. That call fails when a view is missing
 * or has the wrong type, and it names the field in its message. unbind clears those fields and the
 * stored target.
 */
package com.dorbelia.mobile.module.user.setting.print;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ChooseCloudPrinterActivity_ViewBinding implements Unbinder {
  private ChooseCloudPrinterActivity target;

  public ChooseCloudPrinterActivity_ViewBinding(ChooseCloudPrinterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.recyclerPrinter = Utils.findRequiredViewAsType(source, R.id.recycler_printer, "field 'recyclerPrinter'", RecyclerView.class);
    target.iv_no_printer = Utils.findRequiredViewAsType(source, R.id.iv_no_printer, "field 'iv_no_printer'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCloudPrinterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerPrinter = null;
    target.iv_no_printer = null;
  }
}
