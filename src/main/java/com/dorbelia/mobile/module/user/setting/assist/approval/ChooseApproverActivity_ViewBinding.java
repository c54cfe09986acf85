// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.module.user.setting.assist.approval;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets and later clears ChooseApproverActivity's toolbar field from the window's view tree.
 */
public class ChooseApproverActivity_ViewBinding implements Unbinder {
  private ChooseApproverActivity target;

  @UiThread
  public ChooseApproverActivity_ViewBinding(ChooseApproverActivity target) {
    // The decor view is the root of the lookup, so call this after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseApproverActivity_ViewBinding(ChooseApproverActivity target, View source) {
    this.target = target;

    // The lookup is by id and type, and a missing view raises an error naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseApproverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, unbind can no longer run, since the null check above throws.
    this.target = null;

    target.toolbar = null;
  }
}
