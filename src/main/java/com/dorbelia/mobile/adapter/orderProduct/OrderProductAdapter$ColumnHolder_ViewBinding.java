// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties OrderProductAdapter.ColumnHolder's column view to its row, and clears it on unbind.
 */
public class OrderProductAdapter$ColumnHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.ColumnHolder target;

  @UiThread
  public OrderProductAdapter$ColumnHolder_ViewBinding(OrderProductAdapter.ColumnHolder target,
      View source) {
    this.target = target;

    // The op_column_view id fills columnView. The lookup fails, naming the field, if that view is
    // missing or is not an OrderProductColumnView.
    target.columnView = Utils.findRequiredViewAsType(source, R.id.op_column_view, "field 'columnView'", OrderProductColumnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.ColumnHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the row's view.
    target.columnView = null;
  }
}
