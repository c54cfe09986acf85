// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.stock;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the single name TextView of a StockProdsListHorizontalItemAdapter row to its holder, and
 * sets it back to null in unbind.
 */
public class StockProdsListHorizontalItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockProdsListHorizontalItemAdapter.ViewHolder target;

  @UiThread
  public StockProdsListHorizontalItemAdapter$ViewHolder_ViewBinding(
      StockProdsListHorizontalItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming tvName when the row has no tv_name view or that view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockProdsListHorizontalItemAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
