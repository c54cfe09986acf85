// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.DateView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the step row holder with the row container, the step name, the edit icon and a DateView.
 * No clicks are bound in this class.
 */
public class ProcessItemListAdapter$ProcessViewHolder_ViewBinding implements Unbinder {
  private ProcessItemListAdapter.ProcessViewHolder target;

  @UiThread
  public ProcessItemListAdapter$ProcessViewHolder_ViewBinding(
      ProcessItemListAdapter.ProcessViewHolder target, View source) {
    // Lookups search the row view passed in, and each one throws when the id is missing or the
    // view has another type. For tv_date this means the layout must use DateView.
    this.target = target;

    target.ll_process_item_view = Utils.findRequiredViewAsType(source, R.id.ll_process_item_view, "field 'll_process_item_view'", LinearLayout.class);
    target.tv_process_name = Utils.findRequiredViewAsType(source, R.id.tv_process_name, "field 'tv_process_name'", TextView.class);
    target.iv_process_edit = Utils.findRequiredViewAsType(source, R.id.iv_process_edit, "field 'iv_process_edit'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", DateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessItemListAdapter.ProcessViewHolder target = this.target;
    // Only one unbind is allowed: target is cleared first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_process_item_view = null;
    target.tv_process_name = null;
    target.iv_process_edit = null;
    target.tv_date = null;
  }
}
