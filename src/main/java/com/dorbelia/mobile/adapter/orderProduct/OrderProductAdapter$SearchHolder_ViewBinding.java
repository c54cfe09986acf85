// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.OrderProductSelectView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties OrderProductAdapter.SearchHolder's search view to its row, and clears it on unbind.
 */
public class OrderProductAdapter$SearchHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.SearchHolder target;

  @UiThread
  public OrderProductAdapter$SearchHolder_ViewBinding(OrderProductAdapter.SearchHolder target,
      View source) {
    this.target = target;

    // Fails with an error naming op_search if that view is missing or is not an
    // OrderProductSelectView.
    target.op_search = Utils.findRequiredViewAsType(source, R.id.op_search, "field 'op_search'", OrderProductSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.SearchHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to the row's view.
    target.op_search = null;
  }
}
