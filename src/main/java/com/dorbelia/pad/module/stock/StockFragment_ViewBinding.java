/*
 * Binds StockFragment's toolbar field by finding the required R.id.toolbar view under the given
 * root, and sets the field back to null on unbind.
 */
package com.dorbelia.pad.module.stock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  public StockFragment_ViewBinding(StockFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    StockFragment target = this.target;
    // A second unbind call throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
