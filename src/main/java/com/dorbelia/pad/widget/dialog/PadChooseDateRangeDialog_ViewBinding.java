/*
 * Fills the dialog's annotated view fields from the views with matching ids in the given source,
 * and nulls them again on unbind. findRequiredView fails when a view is missing. unbind works only
 * once, because it clears target, so a second call throws IllegalStateException.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadChooseDateRangeDialog_ViewBinding implements Unbinder {
  private PadChooseDateRangeDialog target;

  public PadChooseDateRangeDialog_ViewBinding(PadChooseDateRangeDialog target, View source) {
    this.target = target;

    // The view is cast to the field's type, so a layout view of another type fails here rather
    // than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pad_toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateView = Utils.findRequiredView(source, R.id.v_date, "field 'dateView'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayoutRange = Utils.findRequiredViewAsType(source, R.id.tab_layout_range, "field 'tabLayoutRange'", TabLayout.class);
    target.layTime = Utils.findRequiredView(source, R.id.lay_time, "field 'layTime'");
  }

  @Override
  public void unbind() {
    PadChooseDateRangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateView = null;
    target.tabLayout = null;
    target.tabLayoutRange = null;
    target.layTime = null;
  }
}
