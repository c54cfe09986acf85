/*
 * Fills the toolbar field from the view with id pad_toolbar, failing if it is missing or of
 * another type, and nulls it on unbind. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadChooseWarehouseKeeperDialog_ViewBinding implements Unbinder {
  private PadChooseWarehouseKeeperDialog target;

  public PadChooseWarehouseKeeperDialog_ViewBinding(PadChooseWarehouseKeeperDialog target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pad_toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    PadChooseWarehouseKeeperDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
