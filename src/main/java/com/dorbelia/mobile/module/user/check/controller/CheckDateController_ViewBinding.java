// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the controller's RecyclerView from a root view its caller supplies, then lets unbind
 * release it.
 */
public class CheckDateController_ViewBinding implements Unbinder {
  private CheckDateController target;

  @UiThread
  public CheckDateController_ViewBinding(CheckDateController target, View source) {
    this.target = target;

    // Throws IllegalStateException if source holds no recyclerView id or that view is not a
    // RecyclerView, so the layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDateController target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
