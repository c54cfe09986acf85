/*
 * Binds FullScreenLookActivity2's table and date views and wires the exit button to its onClick;
 * unbind clears those references and the listener.
 */
package com.dorbelia.mobile.activity.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.table.MZTable;
import com.zalvania.base.widget.view.DateView;

public class FullScreenLookActivity2_ViewBinding implements Unbinder {
  private FullScreenLookActivity2 target;

  private View exitFullScreenView;

  public FullScreenLookActivity2_ViewBinding(final FullScreenLookActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the view or it has another type, naming
    // the field in the message.
    target.mzTable = Utils.findRequiredViewAsType(source, R.id.mzTable, "field 'mzTable'", MZTable.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.full_screen_date, "field 'tvDate'", DateView.class);
    view = Utils.findRequiredView(source, R.id.exit_full_screen, "method 'onClick'");
    exitFullScreenView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenLookActivity2 target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mzTable = null;
    target.tvDate = null;

    exitFullScreenView.setOnClickListener(null);
    exitFullScreenView = null;
  }
}
