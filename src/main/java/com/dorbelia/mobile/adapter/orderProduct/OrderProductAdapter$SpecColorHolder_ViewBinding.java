// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties OrderProductAdapter.SpecColorHolder's five fields to views in its row, and clears them on
 * unbind.
 */
public class OrderProductAdapter$SpecColorHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.SpecColorHolder target;

  @UiThread
  public OrderProductAdapter$SpecColorHolder_ViewBinding(OrderProductAdapter.SpecColorHolder target,
      View source) {
    // Each lookup below casts the view to the given class and fails, naming the field, if the view
    // is missing or of another type.
    this.target = target;

    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    // The field is rl but the layout id is rl_important, so the two names must be changed
    // together.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl_important, "field 'rl'", RelativeLayout.class);
    // Must be a MyGridView, not just any grid, for the cast to succeed.
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", MyGridView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.SpecColorHolder target = this.target;
    // A repeated unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.tv_label = null;
    target.ll_container = null;
    target.rl = null;
    target.grid_view = null;
    target.tv_more = null;
  }
}
