// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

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
 * Ties ParallelUnitQtyInputAdapter.TitleViewHolder's delivery type label to its row, and clears it
 * on unbind.
 */
public class ParallelUnitQtyInputAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ParallelUnitQtyInputAdapter.TitleViewHolder target;

  @UiThread
  public ParallelUnitQtyInputAdapter$TitleViewHolder_ViewBinding(
      ParallelUnitQtyInputAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Fails with an error naming tvDeliveryTypeName if the row lacks a TextView at
    // tv_delivery_type_name.
    target.tvDeliveryTypeName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_type_name, "field 'tvDeliveryTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParallelUnitQtyInputAdapter.TitleViewHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the view.
    target.tvDeliveryTypeName = null;
  }
}
