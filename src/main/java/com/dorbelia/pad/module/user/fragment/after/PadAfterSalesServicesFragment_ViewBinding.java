/*
 * Binds the list fragment's toolbar field: the constructor looks up the required tb_after_service
 * view, typed as BaseToolbar, and unbind clears both the field and its reference to the fragment,
 * so a second unbind throws IllegalStateException.
 */
package com.dorbelia.pad.module.user.fragment.after;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadAfterSalesServicesFragment_ViewBinding implements Unbinder {
  private PadAfterSalesServicesFragment target;

  public PadAfterSalesServicesFragment_ViewBinding(PadAfterSalesServicesFragment target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_after_service, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  public void unbind() {
    PadAfterSalesServicesFragment target = this.target;
    // Guards against a double unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
