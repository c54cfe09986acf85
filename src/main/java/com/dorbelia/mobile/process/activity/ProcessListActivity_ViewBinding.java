/*
 * Assigns the toolbar and dateRangeView fields of a ProcessListActivity from the views with those
 * ids under source. findRequiredViewAsType throws with the field name in its message if a view is
 * missing or has the wrong type. unbind nulls both fields and the target, so a second call throws
 * IllegalStateException.
 */
package com.dorbelia.mobile.process.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ProcessListActivity_ViewBinding implements Unbinder {
  private ProcessListActivity target;

  public ProcessListActivity_ViewBinding(ProcessListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
  }

  @Override
  public void unbind() {
    ProcessListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dateRangeView = null;
  }
}
