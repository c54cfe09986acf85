// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.adapter;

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
 * Fills a process-list row holder's number, item and arrow text views from the row view, and nulls
 * them on unbind.
 */
public class BillListProcessAdapter$RecyclerViewViewHolder_ViewBinding implements Unbinder {
  private BillListProcessAdapter.RecyclerViewViewHolder target;

  /**
   * The row's own view is the root searched, not a window, so this runs once for each created
   * holder.
   */
  @UiThread
  public BillListProcessAdapter$RecyclerViewViewHolder_ViewBinding(
      BillListProcessAdapter.RecyclerViewViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row layout lacks any of the three ids or one of them is
    // not a TextView.
    target.tv_item_number = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tv_item_number'", TextView.class);
    target.tv_test_item = Utils.findRequiredViewAsType(source, R.id.tv_test_item, "field 'tv_test_item'", TextView.class);
    target.tv_arrow_right = Utils.findRequiredViewAsType(source, R.id.tv_arrow_right, "field 'tv_arrow_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListProcessAdapter.RecyclerViewViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_number = null;
    target.tv_test_item = null;
    target.tv_arrow_right = null;
  }
}
