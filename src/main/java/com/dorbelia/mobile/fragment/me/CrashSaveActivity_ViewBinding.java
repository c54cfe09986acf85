/*
 * Fills the activity's toolbar and switch fields from the layout by id and type, and clears them
 * again on unbind. The constructor throws if either view is missing or of the wrong class.
 */
package com.dorbelia.mobile.fragment.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class CrashSaveActivity_ViewBinding implements Unbinder {
  private CrashSaveActivity target;

  public CrashSaveActivity_ViewBinding(CrashSaveActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.save_select_switch, "field 'slideSwitch'", SlideSwitch.class);
  }

  @Override
  public void unbind() {
    CrashSaveActivity target = this.target;
    // A second unbind throws here instead of quietly setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.slideSwitch = null;
  }
}
