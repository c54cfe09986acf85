// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.setting.print;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds CloudPrintManagementActivity's toolbar and printer list views, and releases both on
 * unbind.
 */
public class CloudPrintManagementActivity_ViewBinding implements Unbinder {
  private CloudPrintManagementActivity target;

  @UiThread
  public CloudPrintManagementActivity_ViewBinding(CloudPrintManagementActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudPrintManagementActivity_ViewBinding(CloudPrintManagementActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time, naming the field, if the view is missing or of
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The list view is bound here only; its adapter and layout manager are set elsewhere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPrintManagementActivity target = this.target;
    // Rejects a second unbind; target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    // Both fields are cleared so the activity does not keep the old views.
    target.recyclerView = null;
  }
}
