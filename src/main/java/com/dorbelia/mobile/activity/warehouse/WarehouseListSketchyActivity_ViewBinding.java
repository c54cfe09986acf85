// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.activity.warehouse;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class WarehouseListSketchyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; cleared by unbind so a repeat call fails.
   */
  private WarehouseListSketchyActivity target;

  @UiThread
  public WarehouseListSketchyActivity_ViewBinding(WarehouseListSketchyActivity target) {
    // Binds from the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseListSketchyActivity_ViewBinding(WarehouseListSketchyActivity target,
      View source) {
    this.target = target;

    // All three lookups are required; a missing id or wrong type throws IllegalStateException
    // naming the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    // The view with lv_data must be a ListView.
    target.lv_data = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
    // The view with rl_no_data must be a RelativeLayout.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseListSketchyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.toolbar = null;
    target.lv_data = null;
    target.rl_no_data = null;
  }
}
