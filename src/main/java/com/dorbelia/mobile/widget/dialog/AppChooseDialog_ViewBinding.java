// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the toolbar and the single wheel of the generic choice dialog, and clears both on unbind.
 */
public class AppChooseDialog_ViewBinding implements Unbinder {
  private AppChooseDialog target;

  @UiThread
  public AppChooseDialog_ViewBinding(AppChooseDialog target) {
    // The decor view is the root, so the dialog's layout has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppChooseDialog_ViewBinding(AppChooseDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // Throws if wheelView is absent or is not a WheelView.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppChooseDialog target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wheelView = null;
  }
}
