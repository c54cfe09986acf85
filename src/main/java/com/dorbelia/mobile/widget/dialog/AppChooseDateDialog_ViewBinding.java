/*
 * Connects AppChooseDateDialog to its views by filling the toolbar and layTime fields from the
 * source view, and clears both in unbind.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class AppChooseDateDialog_ViewBinding implements Unbinder {
  private AppChooseDateDialog target;

  public AppChooseDateDialog_ViewBinding(AppChooseDateDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.layTime = Utils.findRequiredView(source, R.id.lay_time, "field 'layTime'");
  }

  @Override
  public void unbind() {
    AppChooseDateDialog target = this.target;
    // Calling unbind twice fails because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layTime = null;
  }
}
