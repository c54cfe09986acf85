/*
 * Binds the list fragment's toolbar field to the view with id toolbar after the base bindings are
 * set up; unbind clears it and then lets the base clear its own bindings.
 */
package com.dorbelia.pad.module.common.warehouse;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.BaseRefreshListFragment_ViewBinding;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class WarehouseListFragment_ViewBinding extends BaseRefreshListFragment_ViewBinding {
  private WarehouseListFragment target;

  @UiThread
  public WarehouseListFragment_ViewBinding(WarehouseListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    WarehouseListFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    super.unbind();
  }
}
