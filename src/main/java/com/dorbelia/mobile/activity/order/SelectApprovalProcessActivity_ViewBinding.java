// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.order;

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
 * Looks up the approval-process RecyclerView and the toolbar in a SelectApprovalProcessActivity's
 * layout and stores them in its fields; unbind nulls them again.
 */
public class SelectApprovalProcessActivity_ViewBinding implements Unbinder {
  private SelectApprovalProcessActivity target;

  @UiThread
  public SelectApprovalProcessActivity_ViewBinding(SelectApprovalProcessActivity target) {
    // With no root given, the activity's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectApprovalProcessActivity_ViewBinding(SelectApprovalProcessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // mismatched layout fails here at bind time.
    target.rv_select_approval_process = Utils.findRequiredViewAsType(source, R.id.rv_select_approval_process, "field 'rv_select_approval_process'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectApprovalProcessActivity target = this.target;
    // Guards against a double unbind: the target reference is the only state, and it is cleared
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_select_approval_process = null;
    target.toolbar = null;
  }
}
