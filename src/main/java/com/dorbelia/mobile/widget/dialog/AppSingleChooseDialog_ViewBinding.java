// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AppSingleChooseDialog_ViewBinding implements Unbinder {
  /**
   * The host whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AppSingleChooseDialog target;

  @UiThread
  public AppSingleChooseDialog_ViewBinding(AppSingleChooseDialog target) {
    // Binds against the window's decor view, so the lookup below searches the dialog's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSingleChooseDialog_ViewBinding(AppSingleChooseDialog target, View source) {
    this.target = target;

    // Butter Knife throws IllegalStateException if the id is absent or the view is not a
    // RecyclerView, so a missing list fails at bind time rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_single_choose_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSingleChooseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
