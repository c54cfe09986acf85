/*
 * Binds the single-choice dialog's RecyclerView from a source view and clears that field on
 * unbind.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadSingleChooseDialog_ViewBinding implements Unbinder {
  private PadSingleChooseDialog target;

  public PadSingleChooseDialog_ViewBinding(PadSingleChooseDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PadSingleChooseDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
