// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties OrderProductAdapter.ParallelUnitHolder's nested list to its row, and clears it on unbind.
 */
public class OrderProductAdapter$ParallelUnitHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.ParallelUnitHolder target;

  @UiThread
  public OrderProductAdapter$ParallelUnitHolder_ViewBinding(
      OrderProductAdapter.ParallelUnitHolder target, View source) {
    this.target = target;

    // The rv_parallel_unit id fills rvParallelUnit. The lookup fails, naming the field, if the row
    // lacks a RecyclerView there.
    target.rvParallelUnit = Utils.findRequiredViewAsType(source, R.id.rv_parallel_unit, "field 'rvParallelUnit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.ParallelUnitHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the nested list.
    target.rvParallelUnit = null;
  }
}
