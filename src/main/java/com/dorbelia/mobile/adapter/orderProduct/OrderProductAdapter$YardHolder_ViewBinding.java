// Generated code from Butter Knife. Do not modify!
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dorbelia.mobile.R;
import com.zalvania.base.view.ThousandsTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Ties OrderProductAdapter.YardHolder's twelve fields to views in its row, and clears them on
 * unbind.
 */
public class OrderProductAdapter$YardHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.YardHolder target;

  @UiThread
  public OrderProductAdapter$YardHolder_ViewBinding(OrderProductAdapter.YardHolder target,
      View source) {
    // Every lookup below must succeed, or construction fails with an error naming the field, so
    // the row layout has to contain all twelve ids with matching view types.
    this.target = target;

    target.tv_yards_label = Utils.findRequiredViewAsType(source, R.id.tv_yards_label, "field 'tv_yards_label'", TextView.class);
    // Four fields, this one and the piece quantity, estimated delivery and cut values, must be
    // ThousandsTextView in the layout, not plain TextView.
    target.tv_yards = Utils.findRequiredViewAsType(source, R.id.tv_yards, "field 'tv_yards'", ThousandsTextView.class);
    target.tv_yards_piece_qty = Utils.findRequiredViewAsType(source, R.id.tv_yards_piece_qty, "field 'tv_yards_piece_qty'", ThousandsTextView.class);
    target.ll_yards = Utils.findRequiredViewAsType(source, R.id.ll_yards, "field 'll_yards'", LinearLayout.class);
    target.tv_yards_estimate_symbol = Utils.findRequiredViewAsType(source, R.id.tv_yards_estimate_symbol, "field 'tv_yards_estimate_symbol'", TextView.class);
    target.ll_yards_cut = Utils.findRequiredViewAsType(source, R.id.ll_yards_cut, "field 'll_yards_cut'", LinearLayout.class);
    target.tv_yards_estimate_delivery = Utils.findRequiredViewAsType(source, R.id.tv_yards_estimate_delivery, "field 'tv_yards_estimate_delivery'", ThousandsTextView.class);
    target.tv_estimate_delivery = Utils.findRequiredViewAsType(source, R.id.tv_estimate_delivery, "field 'tv_estimate_delivery'", TextView.class);
    target.tv_yards_cut = Utils.findRequiredViewAsType(source, R.id.tv_yards_cut, "field 'tv_yards_cut'", ThousandsTextView.class);
    target.tv_yards_piece_qty_title = Utils.findRequiredViewAsType(source, R.id.tv_yards_piece_qty_title, "field 'tv_yards_piece_qty_title'", TextView.class);
    // Although named with ll_, this field is looked up as a TextView, so the layout's view at this
    // id must be a TextView.
    target.ll_label_qty_symbol = Utils.findRequiredViewAsType(source, R.id.ll_label_qty_symbol, "field 'll_label_qty_symbol'", TextView.class);
    // Likewise looked up as a ThousandsTextView despite its ll_ name.
    target.ll_label_balance = Utils.findRequiredViewAsType(source, R.id.ll_label_balance, "field 'll_label_balance'", ThousandsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once so the fields can be cleared after target itself is nulled.
    OrderProductAdapter.YardHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twelve fields drops the holder's references to the row's views.
    target.tv_yards_label = null;
    target.tv_yards = null;
    target.tv_yards_piece_qty = null;
    target.ll_yards = null;
    target.tv_yards_estimate_symbol = null;
    target.ll_yards_cut = null;
    target.tv_yards_estimate_delivery = null;
    target.tv_estimate_delivery = null;
    target.tv_yards_cut = null;
    target.tv_yards_piece_qty_title = null;
    target.ll_label_qty_symbol = null;
    target.ll_label_balance = null;
  }
}
