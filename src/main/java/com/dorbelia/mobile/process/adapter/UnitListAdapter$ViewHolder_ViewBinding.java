// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.process.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the four views of a unit list row holder from its row view and clears them again on
 * unbind. One binding serves one holder.
 */
public class UnitListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitListAdapter.ViewHolder target;

  /**
   * Looks up each view under the source row. findRequiredViewAsType throws IllegalStateException,
   * naming the quoted field, when an id is missing or the view is of another class.
   */
  @UiThread
  public UnitListAdapter$ViewHolder_ViewBinding(UnitListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_unit_qty = Utils.findRequiredViewAsType(source, R.id.rl_unit_qty, "field 'rl_unit_qty'", RelativeLayout.class);
    target.tv_unit_qty_label = Utils.findRequiredViewAsType(source, R.id.tv_unit_qty_label, "field 'tv_unit_qty_label'", TextView.class);
    target.tv_unit_qty = Utils.findRequiredViewAsType(source, R.id.tv_unit_qty, "field 'tv_unit_qty'", ThousandsTextView.class);
    target.tv_qty_cloud = Utils.findRequiredViewAsType(source, R.id.tv_qty_cloud, "field 'tv_qty_cloud'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing the holder's fields again.
    UnitListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_unit_qty = null;
    target.tv_unit_qty_label = null;
    target.tv_unit_qty = null;
    target.tv_qty_cloud = null;
  }
}
