/*
 * Implements ButterKnife's Unbinder for the operation-manual holder. The constructor looks up the
 * required tv_moduleName TextView, which throws if the view is absent. unbind rejects an
 * already-cleared binding with IllegalStateException.
 */
package com.dorbelia.mobile.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class OperationManualAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperationManualAdapter$ViewHolder target;

  public OperationManualAdapter$ViewHolder_ViewBinding(OperationManualAdapter$ViewHolder target,
      View source) {
    TextView moduleName = Utils.findRequiredViewAsType(source, R.id.tv_moduleName, "field 'moduleName'", TextView.class);
    // The holder has no moduleName field, so the binding cannot be completed
    throw null;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
