// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.warehouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the row container, the selection image and the reason text of one
 * WarehouseListSketchyAdapter row to the holder's fields.
 */
public class WarehouseListSketchyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WarehouseListSketchyAdapter.ViewHolder target;

  @UiThread
  public WarehouseListSketchyAdapter$ViewHolder_ViewBinding(
      WarehouseListSketchyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each of the three lookups throws an exception naming its field when the id is missing from
    // the row layout or points to a view of another type.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseListSketchyAdapter.ViewHolder target = this.target;
    // target becomes null after the first unbind, so a second call throws instead of clearing an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once the binding is
    // released.
    target.rl_item = null;
    target.iv_selected = null;
    target.tv_reason = null;
  }
}
