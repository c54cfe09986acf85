/*
 * Connects the dialog's three bound fields to views found by id in the inflated content, and
 * clears them again on unbind.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadChooseAfterTimeDialog_ViewBinding implements Unbinder {
  private PadChooseAfterTimeDialog target;

  public PadChooseAfterTimeDialog_ViewBinding(PadChooseAfterTimeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.recyclerViewDate = Utils.findRequiredViewAsType(source, R.id.recyclerView_date, "field 'recyclerViewDate'", RecyclerView.class);
    target.recyclerViewTime = Utils.findRequiredViewAsType(source, R.id.recyclerView_time, "field 'recyclerViewTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadChooseAfterTimeDialog target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewDate = null;
    target.recyclerViewTime = null;
  }
}
