// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.client;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.NoRollSwipeMenuListView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditClientKindsActivity's list and toolbar fields. unbind may be called only once.
 */
public class EditClientKindsActivity_ViewBinding implements Unbinder {
  private EditClientKindsActivity target;

  @UiThread
  public EditClientKindsActivity_ViewBinding(EditClientKindsActivity target) {
    // Uses the whole window's decor view as the lookup root, so the activity's content view must
    // already be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditClientKindsActivity_ViewBinding(EditClientKindsActivity target, View source) {
    this.target = target;

    // Throws an exception naming 'listview_kind' when the id is missing or the view is not a
    // NoRollSwipeMenuListView.
    target.listview_kind = Utils.findRequiredViewAsType(source, R.id.listview_kind, "field 'listview_kind'", NoRollSwipeMenuListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClientKindsActivity target = this.target;
    // This check, together with clearing target next, makes a second unbind throw instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview_kind = null;
    target.toolbar = null;
  }
}
