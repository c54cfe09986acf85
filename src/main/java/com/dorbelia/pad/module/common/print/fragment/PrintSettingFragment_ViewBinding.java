/*
 * Fills the fragment's toolbar, remote print check box and both grids from the root view by id,
 * and nulls them again on unbind.
 */
package com.dorbelia.pad.module.common.print.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PrintSettingFragment_ViewBinding implements Unbinder {
  private PrintSettingFragment target;

  public PrintSettingFragment_ViewBinding(PrintSettingFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here, with the
    // field named in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.checkRemotePrint = Utils.findRequiredViewAsType(source, R.id.check_remote_print, "field 'checkRemotePrint'", CheckBox.class);
    target.gridPrint = Utils.findRequiredViewAsType(source, R.id.grid_print, "field 'gridPrint'", MyGridView.class);
    target.gridPage = Utils.findRequiredViewAsType(source, R.id.grid_page, "field 'gridPage'", MyGridView.class);
  }

  @Override
  public void unbind() {
    PrintSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a second unbind throws instead of clearing again.
    this.target = null;

    target.toolbar = null;
    target.checkRemotePrint = null;
    target.gridPrint = null;
    target.gridPage = null;
  }
}
