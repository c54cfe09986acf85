// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.bill.newbill.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the fragment's one product list view to its field; unbind clears it.
 */
public class SelectedBillFragment_ViewBinding implements Unbinder {
  private SelectedBillFragment target;

  @UiThread
  public SelectedBillFragment_ViewBinding(SelectedBillFragment target, View source) {
    this.target = target;

    // The view with this id must be a SwipeMenuRecyclerView, or binding throws.
    target.rv_product_data = Utils.findRequiredViewAsType(source, R.id.rv_product_data, "field 'rv_product_data'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedBillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws because target is now null.
    this.target = null;

    target.rv_product_data = null;
  }
}
